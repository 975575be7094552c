package com.mivaro.mobile.lsy.order.bean;

/**
 * The answer of the pay initialisation of an order: the pay info that the cashier is opened with.
 */
public class PSCInitPayInfoResp extends MiningSalesBaseHead {
    private String data;

    public String getData() {
        return data;
    }
}
