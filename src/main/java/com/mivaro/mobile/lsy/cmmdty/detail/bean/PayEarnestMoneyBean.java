/*
 * Holds a single cart head id String and serves as the data payload of PayEarnestMoneyResp.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PayEarnestMoneyBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cartHeadId;

    public String getCartHeadId() {
        return cartHeadId;
    }

    public void setCartHeadId(String cartHeadId) {
        this.cartHeadId = cartHeadId;
    }
}
