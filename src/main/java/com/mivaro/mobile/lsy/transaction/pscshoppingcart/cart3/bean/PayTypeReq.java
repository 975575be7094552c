/*
 * Pairs a cardToken with a payTypeCode for a payment request. Its only constructor takes both
 * values, so there is no no-argument constructor and each instance starts with both set, possibly
 * to null.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PayTypeReq {
    public static transient  ChangeQuickRedirect changeQuickRedirect;
    private String cardToken;
    private String payTypeCode;

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public PayTypeReq(String cardToken, String payTypeCode) {
        this.cardToken = cardToken;
        this.payTypeCode = payTypeCode;
    }
}
