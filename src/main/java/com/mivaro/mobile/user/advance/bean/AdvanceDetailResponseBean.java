package com.mivaro.mobile.user.advance.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * One advance transaction in full: its number, order, type, signed amount, balance after it, time and remarks.
 */
public class AdvanceDetailResponseBean extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** A row of the advance list with its order item and remarks. */
    public static class DataBean extends AdvanceListResponseBean.DataBean.DataListBean {
        private String omsOrderItemId;
        private String remarks;

        public String getOmsOrderItemId() {
            return omsOrderItemId;
        }

        public void setOmsOrderItemId(String omsOrderItemId) {
            this.omsOrderItemId = omsOrderItemId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
