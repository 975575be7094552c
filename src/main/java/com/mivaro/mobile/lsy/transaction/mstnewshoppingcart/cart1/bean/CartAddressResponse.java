/*
 * Response envelope for the cart address call, carrying one CartAddress that is read through
 * getAddress.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartAddressResponse extends BaseRespBean {
    private CartAddress address;

    public CartAddress getAddress() {
        return address;
    }
}
