package com.mivaro.mobile.lsy.order.bean;

/**
 * The online payment of a reviewed order: isSuccess ("000000" when the payment order was made),
 * and the order info that the payment channel takes.
 */
public class PayOnLineVo {
    private String isSuccess;
    private String orderInfo;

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
}
