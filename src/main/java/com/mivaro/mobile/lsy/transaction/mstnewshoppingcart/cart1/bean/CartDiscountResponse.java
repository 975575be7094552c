/*
 * Response envelope for the cart discount call, carrying one CartDiscount that is read through
 * getDiscount.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartDiscountResponse extends BaseRespBean {

    private CartDiscount discount;

    public CartDiscount getDiscount() {
        return discount;
    }

}
