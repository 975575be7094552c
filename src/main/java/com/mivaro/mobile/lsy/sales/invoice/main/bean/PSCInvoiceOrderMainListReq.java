/*
 * A plain holder filled by the caller and read field by field by InvoiceOrderListRequest, which
 * sends each value under the same name except the page. Every value is a string, and any that is
 * never set stays null and is passed on unchanged.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.bean;

/**
 * Query of the orders that can be invoiced: order number, type, creator, time range and page.
 */
public class PSCInvoiceOrderMainListReq {
    private String orderNo;
    private String orderType;
    private String creator;
    private String startTime;
    private String endTime;
    /**
     * Kept as text and sent as "pageNum".
     */
    private String currentPageNum;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(String currentPageNum) {
        this.currentPageNum = currentPageNum;
    }
}
