/*
 * Maps a response whose data holds four order counts, each stored as a string: waiting for
 * payment, receipt, delivery and return. The header comes from MiningSalesBaseHead; data and each
 * count are null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderNumInfo extends MiningSalesBaseHead {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * data : {"waitPayOrderNum":"10","waitReceiptOrderNum":"11","waitDeliveryOrderNum":"12","waitReturnOrderNum":"13"}
     */

    private OrderNumVo data;

    /**
     * Returns data as stored, so callers check for null before reading a count.
     */
    public OrderNumVo getData() {
        return data;
    }

    public void setData(OrderNumVo data) {
        this.data = data;
    }

    /**
     * Counts are text, as in the sample values "10" to "13"; a badge or total needs integer
     * parsing first, and Integer.parseInt throws on a null or empty count.
     */
    public static class OrderNumVo {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * waitPayOrderNum : 10
         * waitReceiptOrderNum : 11
         * waitDeliveryOrderNum : 12
         * waitReturnOrderNum : 13
         */

        private String waitPayOrderNum;
        private String waitReceiptOrderNum;
        private String waitReturnOrderNum;
        private String waitDeliveryOrderNum;

        public String getWaitPayOrderNum() {
            return waitPayOrderNum;
        }

        public void setWaitPayOrderNum(String waitPayOrderNum) {
            this.waitPayOrderNum = waitPayOrderNum;
        }

        public String getWaitReceiptOrderNum() {
            return waitReceiptOrderNum;
        }

        public void setWaitReceiptOrderNum(String waitReceiptOrderNum) {
            this.waitReceiptOrderNum = waitReceiptOrderNum;
        }

        public String getWaitReturnOrderNum() {
            return waitReturnOrderNum;
        }

        public void setWaitReturnOrderNum(String waitReturnOrderNum) {
            this.waitReturnOrderNum = waitReturnOrderNum;
        }

        public String getWaitDeliveryOrderNum() {
            return waitDeliveryOrderNum;
        }

        public void setWaitDeliveryOrderNum(String waitDeliveryOrderNum) {
            this.waitDeliveryOrderNum = waitDeliveryOrderNum;
        }
    }
}
