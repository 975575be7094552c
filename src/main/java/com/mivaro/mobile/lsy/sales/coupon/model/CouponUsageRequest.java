/*
 * Holds the store code and paging values of the coupon usage query as strings; the repository
 * copies each into a request parameter of the same name, passing null values as they are.
 */
package com.mivaro.mobile.lsy.sales.coupon.model;

/**
 * Parameters of the coupon usage query: the store and the page.
 */
public class CouponUsageRequest {
    private String storeCode;
    private String pageNumber;
    private String pageSize;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
