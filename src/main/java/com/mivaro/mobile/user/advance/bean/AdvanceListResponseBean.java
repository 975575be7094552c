/*
 * Parsed answer of the list request: the base response fields, then a data object with the rows of
 * one page. The presenter passes the data object to the view, and the adapter reads each row's
 * type, time, sign symbol, amount and balance. The detail answer extends the row class, so a list
 * row and a detail share these fields.
 */
package com.mivaro.mobile.user.advance.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * A page of the advance account's transactions.
 */
public class AdvanceListResponseBean extends BaseRespBean {
    /**
     * A null data object makes the presenter show the empty view instead of a list.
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
         * May be null; the adapter's addDataInfo treats null as a page with no rows.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One row of the list; its transaction number opens the detail.
         */
        public static class DataListBean {
            /**
             * Sent to the detail request as keyId when a row is tapped.
             */
            private String transactionNumber;
            private String transactionTypeName;
            /**
             * Put directly in front of the amount with no space between them. Null is shown as
             * nothing, so a symbol of "+" and an amount of "25.00" read "+25.00".
             */
            private String symbols;
            private String transactionAmount;
            /**
             * A null or empty balance hides the balance line of the row.
             */
            private String transactionBalance;
            private String dueTime;

            public String getTransactionNumber() {
                return transactionNumber;
            }

            public void setTransactionNumber(String transactionNumber) {
                this.transactionNumber = transactionNumber;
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
        }
    }
}
