/*
 * Response type that extends PSCBaseResp and carries a payload field typed SettleProductData.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

public class PSCSettleProductResp extends PSCBaseResp {

    private SettleProductData data;

    public SettleProductData getData() {
        return data;
    }

    public void setData(SettleProductData data) {
        this.data = data;
    }
}
