package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the invoice records, with the page count.
 */
public class PSCInvoiceOrderMainRecordResp extends BaseRespBean {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
