/*
 * Asks for the cart contents tied to an activity, using the activity code and type, a store code
 * and the province, city, district and town codes. The same seven values, with an item number
 * added and in one case a quantity, make up the delete and quantity-update requests, and all three
 * name QuerySmartShopcartResult as their reply type, so one result class parses each of them.
 * Setters return this for chaining, and Gson takes the JSON names from @SerializedName.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * reqMethod 0, unlike the delete and quantity-update requests, which use 1.
 */
@SimpleParamsTask(
        sitUrl = "https://cartsit.shop.example/srcb2bcf/specificCart1/showCart.tk",
        xzPreUrl = "https://cartprexz.shop.example/srcb2bcf/specificCart1/showCart.tk",
        xgPreUrl = "https://cartpre.shop.example/srcb2bcf/specificCart1/showCart.tk",
        prdUrl = "https://cartapi.shop.example/srcb2bcf/specificCart1/showCart.tk",
        prefix = "QuerySmartShopcart",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult",
        reqMethod = 0)
public class QuerySmartShopcartParams extends BaseParams {
    /**
     * Robust hook read by the PatchProxy call in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("activityCode")
    private String activityCode;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("provCode")
    private String provCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("districtCode")
    private String districtCode;
    @SerializedName("townCode")
    private String townCode;

    @Override
    public String toString() {
        // An installed Robust patch can answer instead; isSupported reports whether it did.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12644, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fields appear in declaration order, with unset ones shown as 'null', for example
        // townCode='null'.
        return "QuerySmartShopcartParams{" +
                "activityCode='" + activityCode + '\'' +
                ", activityType='" + activityType + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", provCode='" + provCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", townCode='" + townCode + '\'' +
                '}';
    }

    public String getActivityCode() {
        return activityCode;
    }

    /**
     * Plain assignment with no check; returns this so calls chain.
     */
    public QuerySmartShopcartParams setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public String getActivityType() {
        return activityType;
    }

    public QuerySmartShopcartParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public QuerySmartShopcartParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getProvCode() {
        return provCode;
    }

    public QuerySmartShopcartParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public QuerySmartShopcartParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public QuerySmartShopcartParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public QuerySmartShopcartParams setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    @Override
    public String getPrefix() {
        // Same text as the annotation's prefix; the two literals are not linked, so both must
        // change together.
        return "QuerySmartShopcart";
    }
}
