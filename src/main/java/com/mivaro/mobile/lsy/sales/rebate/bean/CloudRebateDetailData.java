/*
 * Models the answer of one cloud rebate record as the BaseRespBean base plus a single data object
 * of five text fields.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of one cloud rebate record: who paid, for what, when, how and how much.
 */
public class CloudRebateDetailData extends BaseRespBean {
    /**
     * Null until setData is called, so a reader must check it before reaching any of the record's
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field is kept as the text the answer gives, amount and payTime included, so any number
     * or date handling falls to the caller; none has a default, so a field the answer lacks reads
     * as null.
     */
    public static class DataBean {
        private String counterParty;
        private String goodsName;
        private String payTime;
        private String payWayName;
        private String amount;

        public String getCounterParty() {
            return counterParty;
        }

        public void setCounterParty(String counterParty) {
            this.counterParty = counterParty;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
