/*
 * Carries the values for removing one cart line: the item number cmmdtyItemNo plus the activity,
 * store and location codes that the cart requests share. Setters assign a field and return this,
 * so a request is built in one chain, and Gson writes each field under its @SerializedName key.
 * The annotation names QuerySmartShopcartResult as the reply type, the same class the cart query
 * and the quantity update name, so one result type parses the reply of all three. getPrefix
 * overrides BaseParams and returns the annotation's prefix text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * reqMethod 1 matches the pre-cart check and the quantity update; the goods-list, goods-detail and
 * cart-query requests use 0.
 */
@SimpleParamsTask(
        sitUrl = "https://cartsit.shop.example/srcb2bcf/specificCart1/deleteCmmdty.tk",
        xzPreUrl = "https://cartprexz.shop.example/srcb2bcf/specificCart1/deleteCmmdty.tk",
        xgPreUrl = "https://cartpre.shop.example/srcb2bcf/specificCart1/deleteCmmdty.tk",
        prdUrl = "https://cartapi.shop.example/srcb2bcf/specificCart1/deleteCmmdty.tk",
        prefix = "DeleteShopcartLine",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult",
        reqMethod = 1)
public class DeleteShopcartLineParams extends BaseParams {
    /**
     * Hook field read by the Robust PatchProxy call in toString; with no patch installed the plain
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPrefix() {
        // Returns the annotation's prefix value as a separate literal, so a rename must change
        // both places.
        return "DeleteShopcartLine";
    }

    /**
     * Names the line to delete; it is the only field that sets this request apart from the cart
     * query's set of seven fields.
     */
    @SerializedName("cmmdtyItemNo")
    private String cmmdtyItemNo;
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

    public String getCmmdtyItemNo() {
        return cmmdtyItemNo;
    }

    /**
     * A plain assignment with no check, returning this for chaining.
     */
    public DeleteShopcartLineParams setCmmdtyItemNo(String cmmdtyItemNo) {
        this.cmmdtyItemNo = cmmdtyItemNo;
        return this;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public DeleteShopcartLineParams setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public String getActivityType() {
        return activityType;
    }

    public DeleteShopcartLineParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public DeleteShopcartLineParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getProvCode() {
        return provCode;
    }

    public DeleteShopcartLineParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public DeleteShopcartLineParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public DeleteShopcartLineParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public DeleteShopcartLineParams setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    @Override
    public String toString() {
        // A patch installed through Robust can supply the whole string; result.isSupported tells
        // whether it did.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12641, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the fields in declaration order; an unset one shows as 'null', for example
        // cmmdtyItemNo='null'.
        return "DeleteShopcartLineParams{" +
                "cmmdtyItemNo='" + cmmdtyItemNo + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", activityType='" + activityType + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", provCode='" + provCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", townCode='" + townCode + '\'' +
                '}';
    }
}
