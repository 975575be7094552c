/*
 * Read-only amounts for the cart summary, all kept as strings, so any arithmetic or formatting is
 * left to the caller.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 金额汇总：总计、优惠与应付
 */
public class PriceSummary {
    private String totalAmount;
    private String offerAmount;
    private String payAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
