/*
 * Holds the query of the logistics rebate list with all five fields as text, page number and size
 * included, so a caller sets them as strings before the request is built.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * Parameters of the logistics rebate list: store, year and quarter, and the page.
 */
public class LogisticsRebateReqBean {
    private String storeCode;
    private String year;
    private String quarter;
    private String pageNum;
    /**
     * Unlike the int paging of BaseRebateParams, no default size is set here: it stays null until
     * setPageSize is called.
     */
    private String pageSize;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
