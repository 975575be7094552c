/*
 * Holds one key and one value string, read through two getters with no setters.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

public class KeyValueBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
