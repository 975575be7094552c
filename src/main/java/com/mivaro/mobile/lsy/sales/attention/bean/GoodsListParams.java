/*
 * Carries the shared query of the store's goods lists; the favourite and arrival notice parameters
 * extend it with a city or a member.
 */
package com.mivaro.mobile.lsy.sales.attention.bean;

/**
 * Parameters of a goods list of the store: store, category (business unit), search word and page.
 */
public class GoodsListParams {
    private String storeCode;
    private String buCode;
    private String keyword;
    /**
     * ArrivalNoticePresenter sends both page numbers with String.valueOf, so unset ones go as "0",
     * while null or empty strings above are left out of the request.
     */
    private int pageNum;
    private int pageSize;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
