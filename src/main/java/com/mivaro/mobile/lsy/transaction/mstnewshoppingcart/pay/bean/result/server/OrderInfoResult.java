/*
 * Holds, on top of BaseRespBean, an orderInfo object carrying an order code and a pay code. There
 * are no setters, so these fields stay null unless field-level deserialization fills them.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class OrderInfoResult extends BaseRespBean {

    private OrderInfoData orderInfo;

    public OrderInfoData getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoData {

        private String orderCode;

        private String payCode;

        public String getOrderCode() {
            return orderCode;
        }

        public String getPayCode() {
            return payCode;
        }
    }
}
