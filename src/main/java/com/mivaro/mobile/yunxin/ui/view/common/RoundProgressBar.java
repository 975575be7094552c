/*
 * Draws a light grey full ring, then a white arc from the top, clockwise, over progress/100 of a
 * turn.
 */
package com.mivaro.mobile.yunxin.ui.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) of a video being sent or fetched.
 */
public class RoundProgressBar extends View {
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /**
     * Synchronized with getProgress, and redrawn through postInvalidate, so progress may be set
     * from a thread other than the UI thread.
     */
    public synchronized void setProgress(int progress) {
        // Clamps out-of-range values: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        // Insets the oval by the stroke width so the ring's line is not cut at the view's edges.
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // A start angle of -90 is twelve o'clock; progress 25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(mOval, -90, 360 * getProgress() / 100f, false, mPaint);
    }
}
