package com.mivaro.mobile.user.advance.bean;

/**
 * Query of the advance list: the page (number and size) and which transactions (null all, "1" in, "2" out).
 */
public class GetAdvanceListParams {
    private int pageNum;
    private int pageSize;
    private String transactionQueryType;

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

    public String getTransactionQueryType() {
        return transactionQueryType;
    }

    public void setTransactionQueryType(String transactionQueryType) {
        this.transactionQueryType = transactionQueryType;
    }
}
