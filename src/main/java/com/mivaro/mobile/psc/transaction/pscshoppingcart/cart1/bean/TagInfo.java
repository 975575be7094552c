/*
 * A single serializable string, the tag text, read and written through plain accessors and null
 * until set; TagShowInfo holds lists of it.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import java.io.Serializable;

/**
 * 商品标签：标签文字
 */
public class TagInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
