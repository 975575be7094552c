/*
 * Models the store's expected rebate statistics answer as a single data object of five text
 * fields: three expected amounts and two goods counts.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the store's expected rebate statistics: expected rule, performance and freight rebates, and today's
 * and bought goods counts of the rebate actions.
 */
public class ExpectRebateStatisticsData extends BaseRespBean {
    /**
     * Null until set, so a caller reading the statistics must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The three expected amounts are text; to add them up or show them as money the caller
         * parses them, and a null or non-numeric value has to be handled there.
         */
        private String expectRuleAmount;
        private String expectPerformAmount;
        private String expectFeightAmount;
        /**
         * The counts are text too, not int, so an absent count reads as null rather than 0, and
         * any arithmetic on them starts with parsing.
         */
        private String dayCmmdtyNum;
        private String buyCmmdtyNum;

        public String getExpectRuleAmount() {
            return expectRuleAmount;
        }

        public void setExpectRuleAmount(String expectRuleAmount) {
            this.expectRuleAmount = expectRuleAmount;
        }

        public String getExpectPerformAmount() {
            return expectPerformAmount;
        }

        public void setExpectPerformAmount(String expectPerformAmount) {
            this.expectPerformAmount = expectPerformAmount;
        }

        public String getExpectFeightAmount() {
            return expectFeightAmount;
        }

        public void setExpectFeightAmount(String expectFeightAmount) {
            this.expectFeightAmount = expectFeightAmount;
        }

        public String getDayCmmdtyNum() {
            return dayCmmdtyNum;
        }

        public void setDayCmmdtyNum(String dayCmmdtyNum) {
            this.dayCmmdtyNum = dayCmmdtyNum;
        }

        public String getBuyCmmdtyNum() {
            return buyCmmdtyNum;
        }

        public void setBuyCmmdtyNum(String buyCmmdtyNum) {
            this.buyCmmdtyNum = buyCmmdtyNum;
        }
    }
}
