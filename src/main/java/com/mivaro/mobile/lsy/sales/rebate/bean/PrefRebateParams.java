/*
 * Request parameters for the rebate query: store code, page number, page size, year and quarter,
 * all as Strings. The @SerializedName values equal the field names, so Gson writes the keys
 * storeCode, pageNum, pageSize, quarter and year even if a field is later renamed. Setters return
 * this, so a request can be built in one chain such as new
 * PrefRebateParams().setStoreCode(code).setPageNum("1").
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class PrefRebateParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unset fields stay null. With Gson's default settings, null fields are left out of the JSON,
     * so a missing page size is omitted rather than sent as null.
     */
    @SerializedName("storeCode")
    private String storeCode;

    @SerializedName("pageNum")
    private String pageNum;

    @SerializedName("pageSize")
    private String pageSize;

    @SerializedName("quarter")
    private String quarter;

    @SerializedName("year")
    private String year;

    public String getPageNum() {
        return pageNum;
    }

    public PrefRebateParams setPageNum(String pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public String getPageSize() {
        return pageSize;
    }

    public PrefRebateParams setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getQuarter() {
        return quarter;
    }

    public PrefRebateParams setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public PrefRebateParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getYear() {
        return year;
    }

    public PrefRebateParams setYear(String year) {
        this.year = year;
        return this;
    }
}
