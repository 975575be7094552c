package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of what the store may invoice: the invoice kinds, the qualified company with its registration, the
 * receiver and the identification result.
 */
public class PSCInvoiceAbleResp extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String companyName;
        private String taxNo;
        private String regTel;
        private String regAddress;
        private String regBank;
        private String regAccount;
        private String receiveName;
        private String receiveTel;
        private String receiveAddress;
        private String provCode;
        private String provName;
        private String cityCode;
        private String cityName;
        private String districtCode;
        private String districtName;
        private String townCode;
        private String townName;
        private String identifyResult;
        private List<InvoiceAbleListBean> invoiceAbleList;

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

        public String getProvCode() {
            return provCode;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getIdentifyResult() {
            return identifyResult;
        }

        public void setIdentifyResult(String identifyResult) {
            this.identifyResult = identifyResult;
        }

        public List<InvoiceAbleListBean> getInvoiceAbleList() {
            return invoiceAbleList;
        }

        public void setInvoiceAbleList(List<InvoiceAbleListBean> invoiceAbleList) {
            this.invoiceAbleList = invoiceAbleList;
        }

        public static class InvoiceAbleListBean {
            private String invoiceAbleType;
            private String invoiceAbleDesc;

            public String getInvoiceAbleType() {
                return invoiceAbleType;
            }

            public void setInvoiceAbleType(String invoiceAbleType) {
                this.invoiceAbleType = invoiceAbleType;
            }

            public String getInvoiceAbleDesc() {
                return invoiceAbleDesc;
            }

            public void setInvoiceAbleDesc(String invoiceAbleDesc) {
                this.invoiceAbleDesc = invoiceAbleDesc;
            }
        }
    }
}
