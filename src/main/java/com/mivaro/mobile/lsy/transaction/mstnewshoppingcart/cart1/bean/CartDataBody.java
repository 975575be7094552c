/*
 * Body of a cart data reply: a code and a message alongside a list of id/name/value/label items.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import java.util.List;

public class CartDataBody {
    private String code;
    private String message;
    private List<CartDataItem> items;

    public List<CartDataItem> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
