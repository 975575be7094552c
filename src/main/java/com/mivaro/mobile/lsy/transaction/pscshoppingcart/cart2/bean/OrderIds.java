/*
 * Pairs the b2cOrderNo and fxOrderNo strings as one entry of OrderSubmitResp's orderIds list;
 * either reads as null until set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderIds {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String b2cOrderNo;
    private String fxOrderNo;

    public String getFxOrderNo() {
        return this.fxOrderNo;
    }

    public void setFxOrderNo(String fxOrderNo2) {
        this.fxOrderNo = fxOrderNo2;
    }

    public String getB2cOrderNo() {
        return this.b2cOrderNo;
    }

    public void setB2cOrderNo(String b2cOrderNo2) {
        this.b2cOrderNo = b2cOrderNo2;
    }
}
