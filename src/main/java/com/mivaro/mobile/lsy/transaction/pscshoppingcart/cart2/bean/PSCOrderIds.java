/*
 * Holds the order numbers fxOrderNo and b2cOrderNo as two independent strings; nothing checks or
 * links them, and each is null until set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PSCOrderIds {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String fxOrderNo;
    private String b2cOrderNo;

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
