package com.mivaro.mobile.lsy.order.bean;

/**
 * The answer of the pay initialisation of an order: the pay models that it may be paid with.
 */
public class PSCInitPayInfoResp extends MiningSalesBaseHead {
    private PSCCart2PayModelDTO data;

    public PSCCart2PayModelDTO getData() {
        return data;
    }
}
