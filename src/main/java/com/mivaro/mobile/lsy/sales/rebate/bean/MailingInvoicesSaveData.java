/*
 * Wraps the answer of the invoice mailing save; its data object declares no fields, so the answer
 * carries nothing beyond what BaseRespBean holds.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the invoice mailing save.
 */
public class MailingInvoicesSaveData extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
