package com.mivaro.mobile.lsy.order.bean;

/**
 * The review result of a repeated order: the pay way that the order takes.
 */
public class OrderReviewRespDTO {
    private String payWay;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
