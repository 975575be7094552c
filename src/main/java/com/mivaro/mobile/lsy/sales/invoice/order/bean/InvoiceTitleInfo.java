package com.mivaro.mobile.lsy.sales.invoice.order.bean;

/**
 * The invoice title of a tax invoice, with the receiver it is sent to: the title and tax number with the
 * registered phone, bank and account.
 */
public class InvoiceTitleInfo extends PSCCommonInvoiceResp.CommonInvoiceInfo {
    private String invoiceTitle;
    private String taxNo;
    private String regTel;
    private String regBank;
    private String regAccount;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getRegTel() {
        return regTel;
    }

    public void setRegTel(String regTel) {
        this.regTel = regTel;
    }

    public String getRegBank() {
        return regBank;
    }

    public void setRegBank(String regBank) {
        this.regBank = regBank;
    }

    public String getRegAccount() {
        return regAccount;
    }

    public void setRegAccount(String regAccount) {
        this.regAccount = regAccount;
    }

}
