package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Colours its text and sets its size in pixels.
 */
public class ColorSizeSpan extends MetricAffectingSpan {
    private final int color;
    private final int textSize;

    public ColorSizeSpan(int color, int textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(textSize);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(textSize);
        paint.setColor(color);
    }
}
