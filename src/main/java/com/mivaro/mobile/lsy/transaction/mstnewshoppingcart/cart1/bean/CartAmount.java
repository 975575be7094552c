/*
 * Read-only amount block holding an original amount, a payable amount, a display text and a
 * further amount. Every field is a String, so callers must parse the values before doing
 * arithmetic.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

public class CartAmount {
    private String originalAmount;// 原价金额
    private String payAmount;// 应付金额
    private String copywriting;
    private String amount;

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getAmount() {
        return amount;
    }
}
