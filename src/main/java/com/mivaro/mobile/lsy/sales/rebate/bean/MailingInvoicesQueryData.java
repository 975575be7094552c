/*
 * Models the invoice mailing query answer as one data object of thirteen text fields in three
 * groups: the express, tracking and invoice numbers; the invoiced company's credit code,
 * registered address, phone, bank and account; and where and to whom the invoice is mailed.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the invoice mailing query: the express and invoice numbers, the invoiced company and the mailing
 * address.
 */
public class MailingInvoicesQueryData extends BaseRespBean {
    /**
     * Null until set, so a screen filling its form from this answer must check it before reading
     * any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String expressName;
        /**
         * expressNo and trackingNo are separate fields with no link between them, so a caller
         * reading one does not get the other.
         */
        private String expressNo;
        private String trackingNo;
        private String invoiceNo;
        private String companyName;
        /**
         * The company's invoicing details from creditCode to acctNo are held as given; none is
         * checked or formatted here, so empty or null values reach the caller unchanged.
         */
        private String creditCode;
        private String registerAddres;
        private String telPhone;
        private String bankName;
        private String acctNo;
        /**
         * The mailing address, receiver and contact phone form the delivery part, kept apart from
         * the company's registered address and phone above.
         */
        private String mailingAddress;
        private String receivePerson;
        private String contactPhone;

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getTrackingNo() {
            return trackingNo;
        }

        public void setTrackingNo(String trackingNo) {
            this.trackingNo = trackingNo;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getRegisterAddres() {
            return registerAddres;
        }

        public void setRegisterAddres(String registerAddres) {
            this.registerAddres = registerAddres;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getMailingAddress() {
            return mailingAddress;
        }

        public void setMailingAddress(String mailingAddress) {
            this.mailingAddress = mailingAddress;
        }

        public String getReceivePerson() {
            return receivePerson;
        }

        public void setReceivePerson(String receivePerson) {
            this.receivePerson = receivePerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }
    }
}
