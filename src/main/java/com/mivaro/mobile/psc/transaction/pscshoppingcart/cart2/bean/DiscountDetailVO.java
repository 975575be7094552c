/*
 * Pairs a discount type code with its amount. The amount is a String, so callers must parse it
 * before any arithmetic. Both fields are null until set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

/**
 * 优惠明细：优惠类型编码与优惠金额
 */
public class DiscountDetailVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String discountCode;
    private String discountAmount;

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
