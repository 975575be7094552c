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

    public static class DataBean {
        private String transactionNumber;
        private String omsOrderItemId;
        private String transactionTypeName;
        private String symbols;
        private String transactionAmount;
        private String transactionBalance;
        private String dueTime;
        private String remarks;

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public String getOmsOrderItemId() {
            return omsOrderItemId;
        }

        public void setOmsOrderItemId(String omsOrderItemId) {
            this.omsOrderItemId = omsOrderItemId;
        }

        public String getTransactionTypeName() {
            return transactionTypeName;
        }

        public void setTransactionTypeName(String transactionTypeName) {
            this.transactionTypeName = transactionTypeName;
        }

        public String getSymbols() {
            return symbols;
        }

        public void setSymbols(String symbols) {
            this.symbols = symbols;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getTransactionBalance() {
            return transactionBalance;
        }

        public void setTransactionBalance(String transactionBalance) {
            this.transactionBalance = transactionBalance;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
