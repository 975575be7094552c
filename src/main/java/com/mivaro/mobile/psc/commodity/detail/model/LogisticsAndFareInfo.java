/*
 * Plain holder for one commodity's logistics and freight data at a store: store and commodity
 * codes, earliest service date, freight fare, snslt, postAge and sale type. Every value is a raw
 * String with a paired getter and setter, with no parsing or checks; CommodityInfoSet keeps one in
 * mLogisticsInfo.
 */
package com.mivaro.mobile.psc.commodity.detail.model;

/**
 * 类说明：LogisticsAndFareInfo
 */

public class LogisticsAndFareInfo {
    private String storeCode;
    private String cmmdtyCode;
    private String earliestServiceDate;
    /**
     * A String here, while PSCGoodServer.DataBean holds freightFare as a double, so code moving
     * the value between them has to convert it.
     */
    private String freightFare;
    private String snslt;
    private String postAge;
    private String saleType;
    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getEarliestServiceDate() {
        return earliestServiceDate;
    }

    public void setEarliestServiceDate(String earliestServiceDate) {
        this.earliestServiceDate = earliestServiceDate;
    }

    public String getFreightFare() {
        return freightFare;
    }

    public void setFreightFare(String freightFare) {
        this.freightFare = freightFare;
    }

    public String getSnslt() {
        return snslt;
    }

    public void setSnslt(String snslt) {
        this.snslt = snslt;
    }

    public String getPostAge() {
        return postAge;
    }

    public void setPostAge(String postAge) {
        this.postAge = postAge;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

}
