/*
 * Holds the store, rebate number and paging that a rebate details request is built from; callers
 * set the first three and read all four.
 */
package com.mivaro.mobile.lsy.sales.rebate.base;

/**
 * Description:返利明细查询参数：门店编码、返利单号和分页
 */
public class BaseRebateParams {

    private String storeCode;

    private String rebateNo;

    /**
     * Starts at 0, the int default, until a caller sets it.
     */
    private int pageNumber;

    /**
     * There is no setter, so every request built from these parameters asks for pages of ten rows.
     */
    private int pageSize = 10;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getRebateNo() {
        return rebateNo;
    }

    public void setRebateNo(String rebateNo) {
        this.rebateNo = rebateNo;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
