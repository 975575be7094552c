/*
 * Parsed from the records answer. InvoiceOrderRecordPresenter checks the code for "000000", then
 * needs data and a non-empty list. It then passes the list and totalPageCount to the view. Fields
 * have getters only, so they hold whatever the parsed answer held.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the invoice records, with the page count.
 */
public class PSCInvoiceOrderMainRecordResp extends BaseRespBean {
    /**
     * Null data leads the presenter to onRequestEmpty.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPageCount;
        /**
         * An int like totalPageCount, so 0 when the answer leaves it out.
         */
        private int total;
        private List<ListBean> list;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Null or empty both count as no records.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * One invoice record: its time, number and serial number, status code and message, type
         * ("2", "3") and amount.
         */
        public static class ListBean {
            private String invoiceTime;
            private String invoiceSn;
            private String invoiceSerialNo;
            private String invoiceStatusCode;
            private String invoiceStatusMsg;
            private String invoiceType;
            /**
             * Kept as text as received.
             */
            private String invoiceAmount;

            public String getInvoiceTime() {
                return invoiceTime;
            }

            public String getInvoiceSn() {
                return invoiceSn;
            }

            public String getInvoiceSerialNo() {
                return invoiceSerialNo;
            }

            public String getInvoiceStatusCode() {
                return invoiceStatusCode;
            }

            public String getInvoiceStatusMsg() {
                return invoiceStatusMsg;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public String getInvoiceAmount() {
                return invoiceAmount;
            }
        }
    }
}
