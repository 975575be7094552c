package com.mivaro.mobile.yunxin.common.bean;

/**
 * A question of the assistant's "you may want to ask" list: its text, which a tap sends.
 */
public class ButtonEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
