/*
 * Holds the member id, payment status and invoice type filter for a service invoice query, each as
 * a plain string stored and returned unchanged.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.bean;

public class PSCInvoiceServiceMainReq {

    private String merchantCustNo;//		会员id
    /**
     * Payment status is free text, and no set of allowed values is enforced here.
     */
    private String paymentStatus;
    private String  queryInvoiceType;//				发票类型

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getQueryInvoiceType() {
        return queryInvoiceType;
    }

    public void setQueryInvoiceType(String queryInvoiceType) {
        this.queryInvoiceType = queryInvoiceType;
    }
}
