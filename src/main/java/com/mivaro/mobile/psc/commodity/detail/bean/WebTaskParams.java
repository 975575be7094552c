/*
 * Carries the query for a web task: supplier code, part number, store, and province, city and town
 * codes. It is a plain Gson bean, not Parcelable. Callers fill it through chained setters, and
 * WebRequesterImpl.requestWebTask attaches it to a WebTaskRequest. Gson uses the @SerializedName
 * keys, which here match the field names.
 */
package com.mivaro.mobile.psc.commodity.detail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Web任务请求的参数实体类
 */
public class WebTaskParams {
    //供应商编码
    @SerializedName("supplierCode")
    private String supplierCode;
    //商品编码
    @SerializedName("partNumber")
    private String partNumber;
    //店铺编码
    @SerializedName("storeCode")
    private String storeCode;
    //省级地区编码
    @SerializedName("provCode")
    private String provCode;
    //地级地区编码
    @SerializedName("cityCode")
    private String cityCode;
    //县级地区编码
    @SerializedName("townCode")
    private String townCode;

    @Override
    public String toString() {
        // Prints all six fields for logging; an unset field prints as null.
        return "WebTaskParams{" +
                "supplierCode='" + supplierCode + '\'' +
                ", partNumber='" + partNumber + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", provCode='" + provCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", townCode='" + townCode + '\'' +
                '}';
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public WebTaskParams setSupplierCode(String supplierCode) {
        // Returns this so the six setters chain in one expression, e.g. new
        // WebTaskParams().setSupplierCode(s).setPartNumber(p).setStoreCode(c).
        this.supplierCode = supplierCode;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public WebTaskParams setPartNumber(String partNumber) {
        this.partNumber = partNumber;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public WebTaskParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getProvCode() {
        return provCode;
    }

    public WebTaskParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public WebTaskParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public WebTaskParams setTownCode(String townCode) {
        // This bean has no district field; townCode is the finest location level it carries.
        this.townCode = townCode;
        return this;
    }
}
