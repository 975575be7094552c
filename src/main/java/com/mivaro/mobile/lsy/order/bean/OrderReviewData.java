/*
 * Payload of OrderReviewResp that groups an OrderReviewRespDTO with a PayOnLineVo, each exposed
 * through a getter and setter pair.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderReviewData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is named orderReviewRspDTO while its type is OrderReviewRespDTO; the accessor
     * names follow the field.
     */
    private OrderReviewRespDTO orderReviewRspDTO;

    private PayOnLineVo payOnlineVo;

    public OrderReviewRespDTO getOrderReviewRspDTO() {
        return orderReviewRspDTO;
    }

    public void setOrderReviewRspDTO(OrderReviewRespDTO orderReviewRspDTO) {
        this.orderReviewRspDTO = orderReviewRspDTO;
    }

    public PayOnLineVo getPayOnlineVo() {
        return payOnlineVo;
    }

    public void setPayOnlineVo(PayOnLineVo payOnlineVo) {
        this.payOnlineVo = payOnlineVo;
    }
}
