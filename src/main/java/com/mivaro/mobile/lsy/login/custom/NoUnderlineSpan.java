/*
 * Extends UnderlineSpan but overrides updateDrawState without calling super, so linked text gets
 * only the given colour and no underline.
 */
package com.mivaro.mobile.lsy.login.custom;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 描述：链接文字不加下划线，用给定颜色
 */
public class NoUnderlineSpan extends UnderlineSpan {

    private final int color;

    public NoUnderlineSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
