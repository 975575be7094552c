/*
 * Holds the qualification check answer, whose data block carries the identification result code
 * and the tips text that goes with it.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the qualification check: the identification result code and its tips.
 */
public class PSCCheckQualificationResp extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as the raw string answered; this bean neither checks its value nor links it to the
         * tips.
         */
        private String identifyResult;
        private String identifyTips;

        public String getIdentifyResult() {
            return identifyResult;
        }

        public void setIdentifyResult(String identifyResult) {
            this.identifyResult = identifyResult;
        }

        public String getIdentifyTips() {
            return identifyTips;
        }

        public void setIdentifyTips(String identifyTips) {
            this.identifyTips = identifyTips;
        }
    }
}
