package com.mivaro.mobile.psc.myinfo.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of an invoice submission: code and msg, and in data the reason when the invoice
 * could not be opened (failMsg).
 */
public class PSCAffirmInvoiceResultResp extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String failMsg;

        public String getFailMsg() {
            return failMsg;
        }
    }
}
