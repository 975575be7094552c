/*
 * Pairs a PayOnLineVo with an OrderReviewRespDTO. Unlike the neighbouring beans it does not extend
 * MiningSalesBaseHead. Either part may be null, and nothing here links or checks the two.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PayOnLineVo;

public class OrderReviewData  {

    private PayOnLineVo payOnlineVo;
    private OrderReviewRespDTO orderReviewRspDTO;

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
