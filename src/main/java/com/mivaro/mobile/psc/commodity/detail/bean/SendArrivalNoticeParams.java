/*
 * Holds the body of an arrival-notice submission: item and distributor codes, item name, a
 * province, city, district and town location, the store, and a phone number. It extends
 * BaseRespBean and is filled by chaining setters, each returning this. Gson maps it by the
 * @SerializedName keys, so the JSON names, not the Java field names, are what outside code sees.
 * ArrivalNoticeRequesterImpl wraps one instance in a SendArrivalNoticeRequest.
 */
package com.mivaro.mobile.psc.commodity.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.psc.common.bean.BaseRespBean;

/**
 * 发送到货通知的params
 */
public class SendArrivalNoticeParams extends BaseRespBean {
    //供应商编码
    @SerializedName("distributorCode")
    private String distributorCode;
    //商品编号
    @SerializedName("cmmdtyCode")
    private String cmmdtyCode;
    //商品名称
    @SerializedName("cmmdtyName")
    private String cmmdtyName;
    //省级地区编码
    @SerializedName("provCode")
    private String provCode;
    //市级地区编码
    @SerializedName("cityCode")
    private String cityCode;
    //区编码
    @SerializedName("districtCode")
    private String districtCode;
    //镇编码
    @SerializedName("townCode")
    private String town;
    //店铺编码
    @SerializedName("storeCode")
    private String storeCode;
    //店铺名称
    @SerializedName("storeName")
    private String storeName;
    //手机号码
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Override
    public String toString() {
        // Lists every field for logging. The town value appears under the label town, although its
        // JSON key is townCode.
        return "SendArrivalNoticeParams{" +
                "distributorCode='" + distributorCode + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", provCode='" + provCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", town='" + town + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", storeName='" + storeName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public SendArrivalNoticeParams setDistributorCode(String distributorCode) {
        // Returns this like every setter here, e.g.
        // params.setDistributorCode(d).setCmmdtyCode(c).setCmmdtyName(n) fills three keys in one
        // expression.
        this.distributorCode = distributorCode;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public SendArrivalNoticeParams setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public SendArrivalNoticeParams setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
        return this;
    }

    public String getProvCode() {
        return provCode;
    }

    /**
     * The four location setters are independent; nothing here checks that province, city, district
     * and town belong together.
     */
    public SendArrivalNoticeParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public SendArrivalNoticeParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public SendArrivalNoticeParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getTown() {
        // The Java field is named town, but its JSON key is townCode. Code reading the JSON must
        // look for townCode, while Java callers use getTown and setTown.
        return town;
    }

    public SendArrivalNoticeParams setTown(String town) {
        // Stores the town code in the field that Gson writes as townCode.
        this.town = town;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public SendArrivalNoticeParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getStoreName() {
        return storeName;
    }

    public SendArrivalNoticeParams setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public SendArrivalNoticeParams setPhoneNumber(String phoneNumber) {
        // Stores whatever string it receives, including null or an empty string; no format check
        // happens in this class.
        this.phoneNumber = phoneNumber;
        return this;
    }
}
