/*
 * A ReplacementSpan that reserves room for the text plus padding on both sides in getSize, and in
 * draw strokes a rounded frame before drawing the text inside it. Both methods take the padding
 * from padding(), so the space reserved and the space drawn agree. draw borrows the shared Paint
 * and restores its colour, style and stroke width afterwards.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a label: the text in its colour inside a rounded frame of the frame colour,
 * with the given corner radius and frame width (pixels).
 */
public class LabelSpan extends ReplacementSpan {
    private final int frameColor;
    private final int textColor;
    private final int radius;
    private final int frameWidth;

    public LabelSpan(int frameColor, int textColor, int radius, int frameWidth) {
        this.frameColor = frameColor;
        this.textColor = textColor;
        this.radius = radius;
        this.frameWidth = frameWidth;
    }

    private float padding(Paint paint) {
        // For example, a 40 px text size with a 2 px frame gives 10 + 2 = 12 px of padding on each
        // side.
        return paint.getTextSize() / 4 + frameWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line keeps the text's own height.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float oldStroke = paint.getStrokeWidth();
        float pad = padding(paint);
        float width = paint.measureText(text, start, end) + 2 * pad;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // A stroke is centred on its path, so the rectangle is inset by half the frame width at
        // the sides and pushed out by half beyond ascent and descent; with a 2 px frame the left
        // edge sits at x + 1.
        float half = frameWidth / 2f;
        RectF frame = new RectF(x + half, y + fm.ascent - half, x + width - half, y + fm.descent + half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameWidth);
        paint.setColor(frameColor);
        canvas.drawRoundRect(frame, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        // Restoring matters because the same Paint goes on to draw the rest of the line.
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStroke);
    }
}
