/*
 * Draws its shape through ShapeDrawable, then strokes a circle over it with a separate border
 * paint whose width and color the setters change.
 */
package com.mivaro.mobile.commonview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * 具边框的圆形Drawable
 */
public class CircleBorderDrawable extends ShapeDrawable {
    private Paint borderPaint;

    public CircleBorderDrawable() {
        super();
        initPaint();
    }

    public CircleBorderDrawable(Shape s) {
        super(s);
        initPaint();
    }

    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Width 0 and a transparent color mean no border; draw skips the stroke until
        // setBorderWidth gives a positive width.
        borderPaint.setStrokeWidth(0f);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (borderPaint.getStrokeWidth() > 0) {
            Rect bounds = getBounds();
            // The stroke is centered on the circle, so subtracting the full width keeps it inside:
            // bounds.right 100 and width 4 give radius 48, outer edge at 50. Center and radius use
            // right and bottom, so they match the shape when bounds start at 0,0.
            float radius = (bounds.right - borderPaint.getStrokeWidth()) / 2.f;
            canvas.drawCircle(bounds.right / 2.f, bounds.bottom / 2.f, radius, borderPaint);
        }
    }

}
