package com.mivaro.mobile.user.receipt.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The receipt types the filter offers (the "all" type among them), read by Gson.
 */
public class ReceiptTypeResponse extends BaseRespBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String receiptTypeCode;
        private String receiptTypeName;

        public String getReceiptTypeCode() {
            return receiptTypeCode;
        }

        public String getReceiptTypeName() {
            return receiptTypeName;
        }
    }
}
