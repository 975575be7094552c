package com.mivaro.mobile.user.payment.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer to submitting orders for payment: data is the gateway id that the payment is made
 * with, empty when the orders could not be submitted.
 */
public class InitPayInfoResp extends BaseRespBean {

    private String data;

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
