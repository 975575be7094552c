package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the orders that can be invoiced, with the page count.
 */
public class PSCInvoiceOrderMainListRespNew extends BaseRespBean {
    public static class DataBean {
        public static class OrderListForInvoiceDtosBean {
        }
    }
}
