/*
 * Response envelope for the cart amount call, carrying one CartAmount that is read through
 * getAmount.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartAmountResponse extends BaseRespBean {
    private CartAmount amount;

    public CartAmount getAmount() {
        return amount;
    }
}
