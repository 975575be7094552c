/*
 * Pairs the order-submission result with the online-payment data in one holder; either may be
 * null, since nothing sets or checks them here.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class PSCCommitOrderData {
    private OrderSubmitResp orderSubmitResp;//下单返回订单数据
    private PayOnLineVo payOnlineVo;//在线支付返回数据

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
