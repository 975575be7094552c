/*
 * Holds a single notice string; it is the payload type of ApplyAuthResponse.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

public class CartNotice {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
