package com.mivaro.mobile.lsy.sales.invoice.service.bean;

import com.mivaro.mobile.lsy.sales.invoice.order.bean.InvoiceTitleInfo;

import java.util.List;

/**
 * A service invoice to open: its kind and title, the taxpayer's registration, the receiver with the area, and the
 * orders it covers.
 */
public class PSCInvoiceServiceCommitReq extends InvoiceTitleInfo {
    private String invoiceType;
    private String regAddr;
    private List<String> orderNo;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public List<String> getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(List<String> orderNo) {
        this.orderNo = orderNo;
    }
}
