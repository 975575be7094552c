/*
 * Builds the request body for an arrival-notice call. Callers fill ten string fields through
 * chained setters, and the @SerializedName values fix the JSON keys. The @SimpleParamsTask
 * annotation attaches the prefix "SendArrivalNotice", request method 1 and one endpoint for each
 * environment key. Any field that is never set stays null, and a default Gson instance leaves null
 * fields out when it serializes.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * @类名 SendArrivalNoticeParams
 * @描述 到货通知-请求实体
 */
@SimpleParamsTask(prefix = "SendArrivalNotice",
        reqMethod = 1,
        prdUrl = "https://prd-api.example/srcb2bdf/fourthPage/cmmdtyNotice.tk",
        sitUrl = "https://sit-api.example/srcb2bdf/fourthPage/cmmdtyNotice.tk",
        xzPreUrl = "https://prexz-api.example/srcb2bdf/fourthPage/cmmdtyNotice.tk",
        xgPreUrl = "https://pre-api.example/srcb2bdf/fourthPage/cmmdtyNotice.tk")
public class SendArrivalNoticeParams extends BaseParams {
    /**
     * Every PatchProxy.proxy call in this class receives this field, including the one in
     * toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("distributorCode")
    private String distributorCode;
    @SerializedName("cmmdtyCode")
    private String cmmdtyCode;
    @SerializedName("cmmdtyName")
    private String cmmdtyName;
    @SerializedName("provCode")
    private String provCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("districtCode")
    private String districtCode;
    /**
     * The JSON key is "townCode", but the field, getter, setter and toString all use "town".
     * Renaming the field keeps the key that is sent, while changing the annotation changes it.
     */
    @SerializedName("townCode")
    private String town;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * If PatchProxy reports the call as supported, its string replaces the one built here.
     * Otherwise each field is printed single-quoted, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11833, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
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

    /**
     * Each setter returns this, so a whole request can be built in one chain, for example new
     * SendArrivalNoticeParams().setCmmdtyCode(code).setPhoneNumber(phone).
     */
    public SendArrivalNoticeParams setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    /**
     * No setter checks or trims its value, so empty strings are sent exactly as given.
     */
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
        return town;
    }

    /**
     * Fills the field that is sent under the key "townCode".
     */
    public SendArrivalNoticeParams setTown(String town) {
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

    /**
     * Stored as given, with no format check.
     */
    public SendArrivalNoticeParams setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }
}
