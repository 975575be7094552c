/*
 * Outer envelope of the cart data chain: data holds a CartDataHolder, and its body holds the code,
 * the message and the items.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartDataResponse extends BaseRespBean {
    private CartDataHolder data;

    public CartDataHolder getData() {
        return data;
    }
}
