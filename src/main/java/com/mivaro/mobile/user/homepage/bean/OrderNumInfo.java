/*
 * Response bean for order counts: BaseRespBean plus a data field holding an OrderNumVo. The
 * OrderNumVo has five counts, for orders waiting for evaluation, payment, receipt, review and
 * delivery. Every count is a String, so it may be null and must be parsed before any arithmetic.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class OrderNumInfo extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called, so check it before reading any count.
     */
    private OrderNumVo data;

    public OrderNumVo getData() {
        return data;
    }

    public void setData(OrderNumVo data) {
        this.data = data;
    }

    /**
     * All five counts start null, and each getter returns exactly the string that was set; an
     * unset count is not defaulted to "0".
     */
    public static class OrderNumVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Like the other counts, this is stored as text, so a value such as "3" has to be
         * converted with Integer.parseInt or similar before comparing or summing.
         */
        private String waitEvaluateNum;     //待评价订单数量
        private String waitPayOrderNum;      //待支付订单数量
        private String waitReceiptOrderNum;    //待收货订单数量
        private String waitReturnOrderNum;   //待审核订单数量
        private String waitDeliveryOrderNum; //待配送订单数量

        public String getWaitEvaluateNum() {
            return waitEvaluateNum;
        }

        public void setWaitEvaluateNum(String waitEvaluateNum) {
            this.waitEvaluateNum = waitEvaluateNum;
        }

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
