/*
 * A text span that sets a fixed pixel text size and a colour on the paint.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets its text's size in pixels and colours it.
 */
public class SizeColorSpan extends MetricAffectingSpan {
    private final int color;
    private final int textSize;

    public SizeColorSpan(int textSize, int color) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Only the size affects measuring, so layout makes room for the new size; the colour is
        // applied only when drawing.
        paint.setTextSize(textSize);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(textSize);
        paint.setColor(color);
    }
}
