/*
 * Replaces a run of text with the same characters drawn in a fixed color with fake bold, and
 * reports the run's plain measured width as its size. Both overridden methods first pass their
 * arguments to PatchProxy. When the returned result isSupported, they use that result and skip
 * their own body.
 */
package com.mivaro.mobile.lsy.order.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 文件描述：以指定颜色绘制粗体文字的Span
 */
public class BoldColorSpan extends ReplacementSpan {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Color applied to the paint just before drawing; it is set once in the constructor.
     */
    private int textColor;

    public BoldColorSpan(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint, charSequence, new Integer(start), new Integer(end), fontMetricsInt}, this, changeQuickRedirect, false, 18466, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Width comes from measuring start..end with the paint as passed in, before draw turns
        // bold on; the font metrics argument is left untouched, so line height stays that of the
        // surrounding text.
        return (int) paint.measureText(charSequence, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, charSequence, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 18467, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColor(textColor);
        // Fake bold is switched on only around this drawText call and reset right after, so later
        // text drawn with the shared paint is not emboldened; y is the baseline given by the
        // layout.
        paint.setFakeBoldText(true);
        canvas.drawText(charSequence, start, end, x, y, paint);
        paint.setFakeBoldText(false);
    }
}
