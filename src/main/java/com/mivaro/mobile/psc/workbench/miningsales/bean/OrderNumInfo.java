/*
 * Carries three order counts under data: orders waiting for payment, waiting for receipt and
 * waiting for return. The counts arrive as strings such as "0" or "1", so a caller that shows a
 * badge or adds them up must parse each one and handle null or non-numeric text itself.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * 待支付/待签收/待退货数量
 */

public class OrderNumInfo extends MiningSalesBaseHead{

    /**
     * data : {"waitPayOrderNum":"0","waitReceiptOrderNum":"1","waitReturnOrderNum":"1"}
     */

    private OrderNumVo data;

    public OrderNumVo getData() {
        return data;
    }

    public void setData(OrderNumVo data) {
        this.data = data;
    }

    /**
     * Each count stays a String, and an absent one reads back as null, not zero.
     */
    public static class OrderNumVo {
        /**
         * waitPayOrderNum : 0
         * waitReceiptOrderNum : 1
         * waitReturnOrderNum : 1
         */

        private String waitPayOrderNum;
        private String waitReceiptOrderNum;
        private String waitReturnOrderNum;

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
    }
}
