package com.mivaro.mobile.psc.myinfo.payment.bean;

import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

/**
 * The answer to submitting orders for payment: data is the gateway id that the payment is made
 * with, empty when the orders could not be submitted.
 */
public class InitPayInfoResp extends BaseRespBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
