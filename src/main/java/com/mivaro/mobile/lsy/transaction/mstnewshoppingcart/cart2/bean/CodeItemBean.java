/*
 * A read-only pair of a serial code and its name; there are no setters, so values come from
 * deserialization.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 商品已录入的一个串码
 */
public class CodeItemBean {
    private String code;
    private String codeName;

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }
}
