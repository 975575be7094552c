/*
 * Response bean of the receipt list query: the base bean's status, code and message, plus a data
 * object whose dataList holds the page's rows, with every row field a string as it arrives.
 */
package com.mivaro.mobile.user.receipt.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * A page of the user's receipts.
 */
public class ReceiptListResponse extends BaseRespBean {
    /**
     * May be null, and the presenter then calls onEmptyData instead of handing a page to the view.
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
         * An empty list still counts as a page; only a null data object is reported as empty.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One receipt of an order: its type, amount and date; buttonShow says which button the row
         * shows ("1" the return page at returnUrl, "2" pay the order, else none).
         */
        public static class DataListBean {
            /**
             * Shown in the row through a format string, and also passed as the id when a click on
             * the row opens the invoice page.
             */
            private String orderNo;
            private String receiptTypeName;
            /**
             * Kept as the server's text and shown unchanged, with no number parsing.
             */
            private String receiptAmount;
            private String receiptTime;
            /**
             * Compared as a string against "1" and "2"; null or any other value hides the row's
             * button.
             */
            private String buttonShow;
            private String returnUrl;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getReceiptTypeName() {
                return receiptTypeName;
            }

            public void setReceiptTypeName(String receiptTypeName) {
                this.receiptTypeName = receiptTypeName;
            }

            public String getReceiptAmount() {
                return receiptAmount;
            }

            public void setReceiptAmount(String receiptAmount) {
                this.receiptAmount = receiptAmount;
            }

            public String getReceiptTime() {
                return receiptTime;
            }

            public void setReceiptTime(String receiptTime) {
                this.receiptTime = receiptTime;
            }

            public String getButtonShow() {
                return buttonShow;
            }

            public void setButtonShow(String buttonShow) {
                this.buttonShow = buttonShow;
            }

            public String getReturnUrl() {
                return returnUrl;
            }

            public void setReturnUrl(String returnUrl) {
                this.returnUrl = returnUrl;
            }
        }
    }
}
