/*
 * Holds a parsed reply whose payload sits in one nested DataBean, which carries two title records
 * of the same type and one receiver record. Every field is a plain getter and setter pair with no
 * checks, so any part missing from the reply stays null and callers must test for it.
 */
package com.mivaro.mobile.lsy.sales.invoice.service.bean;

import com.mivaro.mobile.lsy.sales.invoice.order.bean.InvoiceTitleInfo;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of a service invoice's saved content: the ordinary and VAT invoice information and the receiver.
 */
public class PSCInvoiceServiceContentResp extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both title fields share the TaxInvoiceInfoBean type; only the field a record sits in
         * tells the two apart.
         */
        private TaxInvoiceInfoBean ordinaryInvoiceInfo;
        private TaxInvoiceInfoBean taxInvoiceInfo;
        private InvoiceReceivceInfoBean invoiceReceivceInfo;

        public TaxInvoiceInfoBean getOrdinaryInvoiceInfo() {
            return ordinaryInvoiceInfo;
        }

        public void setOrdinaryInvoiceInfo(TaxInvoiceInfoBean ordinaryInvoiceInfo) {
            this.ordinaryInvoiceInfo = ordinaryInvoiceInfo;
        }

        public TaxInvoiceInfoBean getTaxInvoiceInfo() {
            return taxInvoiceInfo;
        }

        public void setTaxInvoiceInfo(TaxInvoiceInfoBean taxInvoiceInfo) {
            this.taxInvoiceInfo = taxInvoiceInfo;
        }

        public InvoiceReceivceInfoBean getInvoiceReceivceInfo() {
            return invoiceReceivceInfo;
        }

        public void setInvoiceReceivceInfo(InvoiceReceivceInfoBean invoiceReceivceInfo) {
            this.invoiceReceivceInfo = invoiceReceivceInfo;
        }

        public static class TaxInvoiceInfoBean extends InvoiceTitleInfo {
            /**
             * isAuth is kept as an unparsed string, so callers compare its text themselves.
             */
            private String isAuth;
            private String regAddr;

            public String getIsAuth() {
                return isAuth;
            }

            public void setIsAuth(String isAuth) {
                this.isAuth = isAuth;
            }

            public String getRegAddr() {
                return regAddr;
            }

            public void setRegAddr(String regAddr) {
                this.regAddr = regAddr;
            }

        }

        /**
         * Adds no members to CommonInvoiceInfo; it only gives the receiver a type of its own
         * inside this reply.
         */
        public static class InvoiceReceivceInfoBean extends PSCCommonInvoiceResp.CommonInvoiceInfo {
        }
    }
}
