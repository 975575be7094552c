/*
 * Holds the request values for a check run before going to the cart: an activity code and type, a
 * store code and four location codes. Callers fill it through setters that return the same object,
 * so a request can be built in one chained expression, and Gson uses each @SerializedName key as
 * the JSON name. The @SimpleParamsTask annotation gives one endpoint per environment, the result
 * class CheckGoToShopcartResult for the reply, and a prefix that getPrefix repeats. toString goes
 * through the Robust hot-patch hook before building its text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * reqMethod is 1 here, as for the delete and quantity-update requests, while the goods-list,
 * goods-detail and cart-query requests use 0.
 */
@SimpleParamsTask(
        sitUrl = "https://cartsit.shop.example/srcb2bcf/specificCart1/jumpCart1.tk",
        xzPreUrl = "https://cartprexz.shop.example/srcb2bcf/specificCart1/jumpCart1.tk",
        xgPreUrl = "https://cartpre.shop.example/srcb2bcf/specificCart1/jumpCart1.tk",
        prdUrl = "https://cartapi.shop.example/srcb2bcf/specificCart1/jumpCart1.tk",
        prefix = "CheckBeforeGoToShopcart",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.CheckGoToShopcartResult",
        reqMethod = 1)
public class CheckBeforeGoToShopcartParams extends BaseParams {
    /**
     * Robust checks this static hook on each proxied call; while it holds no patch, PatchProxy
     * reports the call unsupported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("activityCode")
    private String activityCode;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("storeCode")
    private String storeCode;

    public String getStoreCode() {
        return storeCode;
    }

    /**
     * Like every setter in these requests, this only assigns the field with no check, so a null or
     * empty value is kept as given.
     */
    public CheckBeforeGoToShopcartParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    @SerializedName("provCode")
    private String provCode;
    @SerializedName("townCode")
    private String townCode;
    @SerializedName("districtCode")
    private String districtCode;

    @Override
    public String toString() {
        // The Robust call comes first so that an installed patch can replace the whole string;
        // without a patch the concatenation below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12640, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null fields print as the text null inside the quotes, so a fresh object gives
        // activityCode='null' and the same for the other six fields.
        return "CheckBeforeGoToShopcartParams{" +
                "activityCode='" + activityCode + '\'' +
                ", activityType='" + activityType + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", provCode='" + provCode + '\'' +
                ", townCode='" + townCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                '}';
    }

    public String getProvCode() {
        return provCode;
    }

    public CheckBeforeGoToShopcartParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public CheckBeforeGoToShopcartParams setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public CheckBeforeGoToShopcartParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public CheckBeforeGoToShopcartParams setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public String getActivityType() {
        return activityType;
    }

    public CheckBeforeGoToShopcartParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public CheckBeforeGoToShopcartParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    @Override
    public String getPrefix() {
        // Same literal as the annotation's prefix, but the two are kept separately, so renaming
        // one means editing both.
        return "CheckBeforeGoToShopcart";
    }
}
