package com.mivaro.mobile.user.receipt.bean;

/**
 * The receipt list query: a page, and the type and date range the filter chose (empty for none).
 */
public class GetReceiptListParams {
    private int pageNum = 1;
    private int pageSize = 10;
    private String receiptTypeCode = "";
    private String receiptTypeName = "";
    private String receiptStartTime = "";
    private String receiptEndTime = "";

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

    public String getReceiptTypeCode() {
        return receiptTypeCode;
    }

    public void setReceiptTypeCode(String receiptTypeCode) {
        this.receiptTypeCode = receiptTypeCode;
    }

    public String getReceiptTypeName() {
        return receiptTypeName;
    }

    public void setReceiptTypeName(String receiptTypeName) {
        this.receiptTypeName = receiptTypeName;
    }

    public String getReceiptStartTime() {
        return receiptStartTime;
    }

    public void setReceiptStartTime(String receiptStartTime) {
        this.receiptStartTime = receiptStartTime;
    }

    public String getReceiptEndTime() {
        return receiptEndTime;
    }

    public void setReceiptEndTime(String receiptEndTime) {
        this.receiptEndTime = receiptEndTime;
    }
}
