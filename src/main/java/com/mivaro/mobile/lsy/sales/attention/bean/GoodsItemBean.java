/*
 * Holds the fields that every goods row of the attention lists shares; the favourite, arrival
 * notice and reservation rows extend it and add their own price and tag fields. When an arrival
 * notice answer is read through AttentionRequest, Gson fills these fields by matching their names
 * to the answer's keys, so renaming a field leaves it empty.
 */
package com.mivaro.mobile.lsy.sales.attention.bean;

import java.util.List;

/**
 * A goods row of the favourite goods, arrival notice and reservation lists: the goods and its distributor, whether
 * it is in a booking activity, its stock state, shown price and pictures.
 */
public class GoodsItemBean {
    private String cmmdtyCode;
    private String cmmdtyName;
    private String distributorCode;
    private String distributorName;
    /**
     * An int flag that Gson leaves at 0 when the key is missing, so a missing flag reads the same
     * as a sent 0.
     */
    private int bookActivityFlag;
    private String stockStatus;
    private String stockStatusMsg;
    private String showPrice;
    /**
     * Stays null, not empty, when nothing was set, so a caller must handle null as well as an
     * empty list.
     */
    private List<String> imgUrlList;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public int getBookActivityFlag() {
        return bookActivityFlag;
    }

    public void setBookActivityFlag(int bookActivityFlag) {
        this.bookActivityFlag = bookActivityFlag;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getStockStatusMsg() {
        return stockStatusMsg;
    }

    public void setStockStatusMsg(String stockStatusMsg) {
        this.stockStatusMsg = stockStatusMsg;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}
