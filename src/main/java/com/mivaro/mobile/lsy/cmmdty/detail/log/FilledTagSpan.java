/*
 * Draws a tag inside text as a rounded rectangle, text drawn 4 units smaller than the surrounding
 * font. Mode 0 fills it with the background color, and mode 1 strokes it in the text color.
 * getSize measures the shrunk text and stores the width in textWidth, which draw then uses for the
 * box, so measuring must happen before drawing. The span keeps its own Paint for the box but
 * changes the text Paint it is handed.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.log;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * description:实心,带圆角
 */

public class FilledTagSpan extends ReplacementSpan {
    private int textWidth;
    private int bgColor;//背景色
    private int textColor;//文字颜色
    private int radius;//圆角
    /**
     * Any value other than 1 draws a filled box.
     */
    private int mode = 0;//0 实心 1外边框圆角
    private Paint paint;

    public FilledTagSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.paint = new Paint();
    }

    public FilledTagSpan(int bgColor, int textColor, int radius, int mode) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.mode = mode;
        this.paint = new Paint();
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // This shrinks the caller's paint, and the width is measured at that smaller size.
        paint.setTextSize(paint.getTextSize() - 4);//修改字号
        textWidth = (int) paint.measureText(charSequence, start, end);//获取文字宽度
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        this.paint.setAntiAlias(true);
        if (mode == 1) {
            this.paint.setColor(textColor);
            this.paint.setStyle(Paint.Style.STROKE);
        } else {
            this.paint.setColor(bgColor);
            this.paint.setStyle(Paint.Style.FILL);
        }
        // The box runs from ascent to descent of the paint as passed in, before this method
        // shrinks it, so it is as tall as the surrounding text.
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + textWidth, y + paint.descent()), radius, radius, this.paint);//绘制圆角背景
        paint.setTextSize(paint.getTextSize() - 4);

        //水平居中的实现
        int offset = (int) (textWidth - paint.measureText(text.subSequence(start, end).toString())) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + offset, y, paint);
    }
}
