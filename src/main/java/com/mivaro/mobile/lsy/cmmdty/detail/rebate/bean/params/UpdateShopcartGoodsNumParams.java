/*
 * Sets the quantity of one cart line: the item number and the new quantity, plus the activity,
 * store and location codes the other cart requests carry. Values go in through setters that return
 * this, so a request is built in one chain, and Gson writes each value under its @SerializedName
 * key. The annotation maps the reply to QuerySmartShopcartResult, the type the cart query and
 * delete also use. Its prefix, UpdateSmartShopcartNumber, does not follow the class name, and
 * getPrefix returns the same text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * reqMethod 1, shared with the delete and pre-cart check requests; the query requests use 0.
 */
@SimpleParamsTask(
        sitUrl = "https://cartsit.shop.example/srcb2bcf/specificCart1/updateQuantity.tk",
        xzPreUrl = "https://cartpre.shop.example/srcb2bcf/specificCart1/updateQuantity.tk",
        xgPreUrl = "https://cartprexg.shop.example/srcb2bcf/specificCart1/updateQuantity.tk",
        prdUrl = "https://cartapi.shop.example/srcb2bcf/specificCart1/updateQuantity.tk",
        prefix = "UpdateSmartShopcartNumber",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult",
        reqMethod = 1)
public class UpdateShopcartGoodsNumParams extends BaseParams {
    /**
     * Robust hook; without a patch the plain toString body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPrefix() {
        // Matches the annotation's prefix, which reads UpdateSmartShopcartNumber rather than the
        // class name, so search for that text and not the class name.
        return "UpdateSmartShopcartNumber";
    }

    @SerializedName("cmmdtyItemNo")
    private String cmmdtyItemNo;
    /**
     * quantity is a String, so the caller formats the number, for example setQuantity("3");
     * nothing here parses it or checks its range.
     */
    @SerializedName("quantity")
    private String quantity;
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

    public UpdateShopcartGoodsNumParams setCmmdtyItemNo(String cmmdtyItemNo) {
        this.cmmdtyItemNo = cmmdtyItemNo;
        return this;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Accepts any text, including empty or null, and stores it unchanged.
     */
    public UpdateShopcartGoodsNumParams setQuantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public UpdateShopcartGoodsNumParams setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public String getActivityType() {
        return activityType;
    }

    public UpdateShopcartGoodsNumParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public UpdateShopcartGoodsNumParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getProvCode() {
        return provCode;
    }

    public UpdateShopcartGoodsNumParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public UpdateShopcartGoodsNumParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public UpdateShopcartGoodsNumParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public UpdateShopcartGoodsNumParams setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    @Override
    public String toString() {
        // The Robust proxy runs first so that a patch can supply the whole string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12645, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Nine fields in declaration order, each quoted, with unset ones as 'null'; a quantity of
        // 3 prints as quantity='3', in quotes, because it is stored as text.
        return "UpdateShopcartGoodsNumParams{" +
                "cmmdtyItemNo='" + cmmdtyItemNo + '\'' +
                ", quantity='" + quantity + '\'' +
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
