package com.mivaro.mobile.user.receipt.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The receipt types that the list can be filtered by, "all" among them.
 */
public class ReceiptTypeResponse extends BaseRespBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One type: the code that the list query sends and the name that its tag shows.
     */
    public static class DataBean {
        private String receiptTypeCode;
        private String receiptTypeName;

        public String getReceiptTypeCode() {
            return receiptTypeCode;
        }

        public void setReceiptTypeCode(String receiptTypeCode) {
            this.receiptTypeCode = receiptTypeCode;
        }

        public String getReceiptTypeName() {
            return receiptTypeName;
        }

        public void setReceiptTypeName(String receiptTypeName) {
            this.receiptTypeName = receiptTypeName;
        }
    }
}
