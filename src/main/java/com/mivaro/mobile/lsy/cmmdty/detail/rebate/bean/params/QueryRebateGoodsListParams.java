/*
 * Describes one page of goods for a rebate activity: activity type and code, store code, city and
 * district, plus page number and page size. Unlike the cart requests it has no province or town
 * field. Setters return this so calls chain, and Gson takes the JSON names from @SerializedName.
 * Paging is held in two int fields, the only non-String values among these requests, and nothing
 * here changes them after their setters run.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * reqMethod 0, as for the goods-detail and cart-query requests; the cart-changing requests use 1.
 */
@SimpleParamsTask(
        sitUrl = "http://searchapisit.shop.example/srcsf/b2b/search/getProductByActivity.tk",
        xzPreUrl = "http://searchapiprexz.shop.example/srcsf/b2b/search/getProductByActivity.tk",
        xgPreUrl = "http://searchapipre.shop.example/srcsf/b2b/search/getProductByActivity.tk",
        prdUrl = "https://searchapi.shop.example/srcsf/b2b/search/getProductByActivity.tk",
        prefix = "QueryRebateGoodsList",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QueryRebateGoodsListResult",
        reqMethod = 0)
public class QueryRebateGoodsListParams extends BaseParams {
    /**
     * Robust patch hook consulted by toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPrefix() {
        // Mirrors the annotation's prefix literal; the two must be edited together.
        return "QueryRebateGoodsList";
    }
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("activityCode")
    private String activityCode;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("districtCode")
    private String districtCode;
    /**
     * Unlike the String fields these ints cannot be null: an unset page number is 0, and under
     * Gson's default settings it is still written, whereas null Strings are left out.
     */
    @SerializedName("pageNum")
    private int pageNum;
    /**
     * Same rule, so with neither setter called the request carries pageNum 0 and pageSize 0.
     */
    @SerializedName("pageSize")
    private int pageSize;

    @Override
    public String toString() {
        // An installed Robust patch can replace the string; otherwise the body below builds it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12643, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints store and location first and the activity last; the ints appear without quotes,
        // for example pageNum=2, pageSize=20.
        return "QueryRebateGoodsListParams{" +
                "storeCode='" + storeCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", activityCode='" + activityCode + '\'' +
                ", activityType='" + activityType + '\'' +
                '}';
    }

    public String getActivityType() {
        return activityType;
    }

    public QueryRebateGoodsListParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public QueryRebateGoodsListParams setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public QueryRebateGoodsListParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public QueryRebateGoodsListParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public QueryRebateGoodsListParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * No bound is checked, so 0 or a negative number is stored unchanged.
     */
    public QueryRebateGoodsListParams setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public QueryRebateGoodsListParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
