/*
 * Every field is a string, the flag included, so success is checked by comparing isSuccess with
 * "0" rather than by a boolean. When it isn't "0", SettlePresenter shows resultMsg instead of
 * using orderInfo.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

/**
 * 在线支付下单结果：isSuccess 为 "0" 时 orderInfo 是收银台的订单信息
 */
public class PayOnLineVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String isSuccess;
    private String orderInfo;
    private String resultMsg;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
