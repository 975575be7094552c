/*
 * Holds the name and message as plain mutable strings, both null until set; being Serializable
 * with a fixed version id of 1, it can be written whole with Java serialization.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import java.io.Serializable;

/**
 * 商品的优惠提示：优惠名称与说明
 */
public class DiscountPromptVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String msg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
