/*
 * Draws a picture clipped to round corners. While progress is below 100, it covers the top part
 * with a half-transparent dark layer whose height is the share still to go, and centres the
 * percentage on the picture. setProgress clamps the value and asks for a redraw, and onDraw
 * rebuilds the clip and the shading on every frame from the view's current size.
 */
package com.mivaro.mobile.yunxin.ui.view.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture of a chat message with round corners that, while it is sent or fetched, shows its
 * progress (0 to 100): the part still to go is shaded and the percentage is written on it.
 */
public class ProRoundImageView extends ImageView {
    /**
     * Given in dp and turned into pixels with the screen density on every draw, so the corners
     * look the same size on any screen.
     */
    private static final float RADIUS_DP = 6f;

    /**
     * Starts at 100, so a new view draws neither shade nor text until a lower progress is set.
     */
    private int mProgress = 100;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProRoundImageView(Context context) {
        this(context, null);
    }

    public ProRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(0x80000000);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped so the shade never grows past the view or below zero: 150 becomes 100 and -5
        // becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The canvas is saved before clipping and restored at the end, so the shade and the text
        // stay inside the round corners and later drawing is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        if (mProgress < 100) {
            // The shade grows down from the top edge: at progress 30 on a 200 px high view it
            // reaches 200 * (100 - 30) / 100 = 140 px.
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mShadePaint);
            canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
        canvas.restoreToCount(save);
    }
}
