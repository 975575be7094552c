/*
 * Draws a tag inside text as a rounded outline with a 2 px stroke, using one color for both border
 * and text, which is drawn 4 units smaller. getSize measures the shrunk text and stores textWidth,
 * which draw uses for the box width.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.log;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 外边框,带圆角
 */

public class OutlineTagSpan extends ReplacementSpan {
    private int textWidth;
    private int color;//边框及文字颜色
    private int radius;//圆角
    private Paint paint;

    public OutlineTagSpan(int color, int radius) {
        this.color = color;
        this.radius = radius;
        this.paint = new Paint();
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        paint.setTextSize(paint.getTextSize() - 4);//修改字号
        textWidth = (int) paint.measureText(charSequence, start, end);//获取文字宽度
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        // The span's own paint draws only the border; the text uses the paint passed in.
        this.paint.setStrokeWidth(2);

        paint.setTextSize(paint.getTextSize() - 4);
        paint.setColor(color);
        // The text starts radius/4 in from the box edge, with integer division: a radius of 8
        // gives 2 px, and 3 gives 0.
        canvas.drawText(text, start, end, x + radius / 4, y, paint);
        // Ascent and descent are read after the shrink, so the box fits the smaller text rather
        // than the full line.
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + textWidth, y + paint.descent()), radius, radius, this.paint);//绘制圆角边框
        paint.setColor(color);
    }
}
