/*
 * Wraps one CartDataBody, one level below the data field of CartDataResponse.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

public class CartDataHolder {
    private CartDataBody body;

    public CartDataBody getBody() {
        return body;
    }
}
