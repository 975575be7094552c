/*
 * Holds a store code and paging values as plain fields, with no checks on any of them.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 导购列表的查询条件：门店编码与分页（页码从 1 开始）
 */
public class AddressQueryBean {
    private String storeCode;
    private int pageNum;
    private int pageSize;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Writes pageNum; the class comment says pages start at 1, so the int default of 0 is not a
     * first page.
     */
    public void setPageNo(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
