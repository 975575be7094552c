/*
 * Two order numbers side by side with plain accessors; nothing links them, so either can be set or
 * left null independently.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class PSCOrderIds {
    private String fxOrderNo;//订单号
    private String b2cOrderNo;//b2c订单号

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
