/*
 * Response wrapper holding a PayOnLineVo, an OrderReviewRspDTO and its own resultMsg, failCode and
 * isSuccess strings. These top-level status fields are separate from the fields of the same names
 * inside OrderReviewRspDTO, and the class neither copies nor reconciles them.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

/**
 * 订单审核信息
 */
public class OrderReviewRespVo {

    /**
     * 在线支付信息
     */
    private PayOnLineVo payOnlineVo;

    /**
     * 订单审核接口返回信息
     */
    private OrderReviewRspDTO orderReviewRspDTO;

    private String resultMsg;

    private String failCode;

    /**
     * A String, not a boolean; no value is compared or interpreted in this class.
     */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PayOnLineVo getPayOnlineVo() {
        return payOnlineVo;
    }

    public void setPayOnlineVo(PayOnLineVo payOnlineVo) {
        this.payOnlineVo = payOnlineVo;
    }

    public OrderReviewRspDTO getOrderReviewRspDTO() {
        return orderReviewRspDTO;
    }

    public void setOrderReviewRspDTO(OrderReviewRspDTO orderReviewRspDTO) {
        this.orderReviewRspDTO = orderReviewRspDTO;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }
}
