/*
 * Pairs two order numbers, b2cOrderNo and fxOrderNo, as plain strings with getters and setters;
 * OrderSubmitResp carries a list of these.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class OrderIds {

    private String b2cOrderNo;

    private String fxOrderNo;

    public String getFxOrderNo() {
        return fxOrderNo;
    }

    public void setFxOrderNo(String fxOrderNo) {
        this.fxOrderNo = fxOrderNo;
    }

    public String getB2cOrderNo() {
        return b2cOrderNo;
    }

    public void setB2cOrderNo(String b2cOrderNo) {
        this.b2cOrderNo = b2cOrderNo;
    }
}
