package com.mivaro.mobile.user.receipt.bean;

/**
 * Query of the receipt list: the page (number and size), the receipt type (its code, and its name
 * as the filter shows it) and the date range (yyyy-MM-dd, empty for open).
 */
public class GetReceiptListParams {
    private int pageNum;
    private int pageSize;
    private String receiptTypeCode;
    private String receiptTypeName;
    private String receiptStartTime;
    private String receiptEndTime;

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
