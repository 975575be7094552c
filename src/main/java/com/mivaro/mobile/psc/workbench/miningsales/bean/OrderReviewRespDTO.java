package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * The review result of a repeated order: the pay way that the order takes.
 */
public class OrderReviewRespDTO {
    private String payWay;

    public String getPayWay() {
        return payWay;
    }
}
