/*
 * One read-only entry of a cart data body, made of an id, a name, a value and a label, all held as
 * strings.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

public class CartDataItem {
    private String id;
    private String name;
    private String value;
    private String label;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
