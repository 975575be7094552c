/*
 * Holds an order review result: a success flag, fail code and result message as strings, plus a
 * nested OrderReviewRspDTO and a PayOnLineVo. The nested DTO carries its own isSuccess, failCode
 * and resultMsg, and nothing here keeps the outer and inner copies in agreement, so a reader has
 * to pick which level it checks.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderReviewRespVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String failCode;
    private String isSuccess;
    private OrderReviewRspDTO orderReviewRspDTO;
    private PayOnLineVo payOnlineVo;
    private String resultMsg;

    public String getIsSuccess() {
        return this.isSuccess;
    }

    public void setIsSuccess(String isSuccess2) {
        this.isSuccess = isSuccess2;
    }

    public PayOnLineVo getPayOnlineVo() {
        return this.payOnlineVo;
    }

    public void setPayOnlineVo(PayOnLineVo payOnlineVo2) {
        this.payOnlineVo = payOnlineVo2;
    }

    public OrderReviewRspDTO getOrderReviewRspDTO() {
        return this.orderReviewRspDTO;
    }

    public void setOrderReviewRspDTO(OrderReviewRspDTO orderReviewRspDTO2) {
        this.orderReviewRspDTO = orderReviewRspDTO2;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public void setResultMsg(String resultMsg2) {
        this.resultMsg = resultMsg2;
    }

    public String getFailCode() {
        return this.failCode;
    }

    public void setFailCode(String failCode2) {
        this.failCode = failCode2;
    }
}
