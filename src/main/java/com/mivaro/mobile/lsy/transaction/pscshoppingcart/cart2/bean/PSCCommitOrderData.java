/*
 * Bundles the result of submitting an order with the online-payment details that go with it;
 * either part is null until set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PSCCommitOrderData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set independently of payOnlineVo, so callers must null-check each part on its own.
     */
    private OrderSubmitResp orderSubmitResp;
    /** 在线支付信息*/
    private PayOnLineVo payOnlineVo;

    public OrderSubmitResp getOrderSubmitResp() {
        return orderSubmitResp;
    }

    public void setOrderSubmitResp(OrderSubmitResp orderSubmitResp) {
        this.orderSubmitResp = orderSubmitResp;
    }

    public PayOnLineVo getPayOnlineVo() {
        return payOnlineVo;
    }

    public void setPayOnlineVo(PayOnLineVo payOnlineVo) {
        this.payOnlineVo = payOnlineVo;
    }
}
