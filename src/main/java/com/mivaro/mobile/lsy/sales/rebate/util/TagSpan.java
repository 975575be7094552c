/*
 * Draws a run of text as an outlined, rounded tag. getSize reports the width the layout reserves.
 * draw strokes a rounded rectangle in the configured color and writes the text inside it 2 pixels
 * smaller than the surrounding text, calling getSize itself at that reduced size to size the
 * outline. Line height is left to the font's own metrics, since fm is never changed.
 */
package com.mivaro.mobile.lsy.sales.rebate.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TagSpan extends ReplacementSpan {
    /**
     * Static redirect PatchProxy checks before getSize and draw run their own bodies.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Used for both the outline and the text.
     */
    private int color;

    /**
     * Corner radius applied on both axes of the outline.
     */
    private int radius;

    /**
     * Space added on each side of the text, counted twice in the width.
     */
    private int padding;

    /**
     * Serves as the stroke width and as the left offset of both the box and the text.
     */
    private int borderWidth;

    public TagSpan(@ColorInt int color, int radius, int padding, int borderWidth) {
        this.color = color;
        this.radius = radius;
        this.padding = padding;
        this.borderWidth = borderWidth;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                       @Nullable Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeRedirect, false, 22725,
                new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The float text width is truncated before padding is added. For example, 40.7 px of text
        // with padding 6 and border 2 reserves 40 + 12 + 2 = 54 px.
        return (int) paint.measureText(text, start, end) + 2 * padding + borderWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeRedirect, false, 22726,
                new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setColor(color);

        // The paint is shared with the surrounding text, so the size is lowered here and raised by
        // the same 2 at the end. Color, stroke width, style and anti-alias stay as set here.
        paint.setTextSize(paint.getTextSize() - 2);

        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        int length = getSize(paint, text, start, end, paint.getFontMetricsInt());

        // ascent is negative, so the box runs from above the baseline to below it. With x 0,
        // border 2 and length 54 it spans 2 to 56, and the text below starts at 2 + 6 = 8.
        RectF rectF = new RectF(x + borderWidth, y + paint.ascent(), x + length + borderWidth, y + paint.descent());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderWidth);
        // Text is drawn on the line's own baseline y in the fill style, so its glyphs sit inside
        // the stroked box.
        canvas.drawText(text, start, end, (float) padding + x + borderWidth, y, paint);
        paint.setTextSize(paint.getTextSize() + 2);
    }
}
