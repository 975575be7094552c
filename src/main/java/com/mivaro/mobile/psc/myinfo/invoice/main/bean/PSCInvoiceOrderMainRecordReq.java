/*
 * Carries the filter for an invoice record query as plain strings: order number, member id, page
 * number, date range, order type and creator. InvoiceRecordRequester.sendRecordQuery reads the
 * start date, end date, page number and order number from it into a network request. Setters store
 * values as given with no parsing or checks, so null and empty strings pass through.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.bean;

public class PSCInvoiceOrderMainRecordReq {

    private String orderNo;//	订单编号
    private String merchantCustNo;//	会员id
    /**
     * Page number is kept as text and copied unchanged into the request's page field.
     */
    private String currentPageNum;

    private String endDate;
    private String startDate;
    private String orderType;
    private String creator;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public String getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(String currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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
}
