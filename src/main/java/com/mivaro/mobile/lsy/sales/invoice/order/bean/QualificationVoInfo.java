/*
 * Holds the store's qualification answer. Its data block carries the company name and tax number,
 * the registration phone, address, bank and account, and the receiver's name, phone and address.
 * It also has the identification result and tips, plus the inherited area fields. QualificationVo
 * is also the base of PSCInvoiceAbleResp's data block, so the same fields arrive there alongside
 * the list of invoice kinds.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the store's qualification: the company, its registration, the receiver and the identification state.
 */
public class QualificationVoInfo extends BaseRespBean {
    private QualificationVo data;

    public QualificationVo getData() {
        return data;
    }

    public void setData(QualificationVo data) {
        this.data = data;
    }

    /**
     * Its fields overlap those of PSCTaxInvoiceResp.TaxInvoiceInfo under different names:
     * regAddress and receiveAddress here against regAdd and receiveAddr there. Unlike that class
     * it is not Parcelable, so moving values between the two means copying each field by hand.
     */
    public static class QualificationVo extends PSCRecipientsAddrInfo {
        private String companyName;
        private String taxNo;
        private String regTel;
        private String regAddress;
        private String regBank;
        private String regAccount;
        private String receiveName;
        private String receiveTel;
        private String receiveAddress;
        /**
         * Both are kept as plain strings exactly as answered; this class neither checks the result
         * code nor relates it to the tips.
         */
        private String identifyResult;
        private String identifyTips;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public String getRegAddress() {
            return regAddress;
        }

        public void setRegAddress(String regAddress) {
            this.regAddress = regAddress;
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

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public void setReceiveTel(String receiveTel) {
            this.receiveTel = receiveTel;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getIdentifyResult() {
            return identifyResult;
        }

        public void setIdentifyResult(String identifyResult) {
            this.identifyResult = identifyResult;
        }

        public String getIdentifyTips() {
            return identifyTips;
        }

        public void setIdentifyTips(String identifyTips) {
            this.identifyTips = identifyTips;
        }
    }
}
