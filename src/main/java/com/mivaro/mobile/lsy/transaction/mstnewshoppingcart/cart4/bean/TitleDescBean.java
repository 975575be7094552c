/*
 * Holds a title and a description string, read through two getters with no setters.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

public class TitleDescBean {
    private String title;//title
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
