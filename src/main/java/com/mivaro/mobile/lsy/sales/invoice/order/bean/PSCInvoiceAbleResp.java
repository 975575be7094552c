/*
 * Holds the answer of what the store may invoice. The data block is a full qualification record
 * with the list of invoice kinds the store may open appended. That record has the company,
 * registration, receiver, area and identification result.
 */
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

    /**
     * Extending QualificationVo lets one answer carry the qualification and the invoice kinds
     * together. Any field added to QualificationVo or to the area fields also appears here.
     */
    public static class DataBean extends QualificationVoInfo.QualificationVo {
        private List<InvoiceAbleListBean> invoiceAbleList;

        public List<InvoiceAbleListBean> getInvoiceAbleList() {
            return invoiceAbleList;
        }

        public void setInvoiceAbleList(List<InvoiceAbleListBean> invoiceAbleList) {
            this.invoiceAbleList = invoiceAbleList;
        }

        public static class InvoiceAbleListBean {
            /**
             * Each entry pairs an invoice kind's type code with its description text, both as
             * strings.
             */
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
