package com.mivaro.mobile.ucwv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ucwv.R;

/**
 * The road behind the pull-to-refresh car: its picture slides to the left, over and over, while
 * the view runs.
 */
public class MovingBackgroundView extends View {
    /** Pixels the picture moves a frame. */
    private static final int STEP = 8;
    private static final long FRAME_MS = 30;
    private final Bitmap mBitmap;
    private final Rect mDst = new Rect();
    private int mOffset;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mOffset = (mOffset + STEP) % Math.max(getWidth(), 1);
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MovingBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ucwv_bg_ptr_car1);
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            post(mFrame);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        // Two copies side by side, so the road has no gap as it slides.
        mDst.set(-mOffset, 0, getWidth() - mOffset, getHeight());
        canvas.drawBitmap(mBitmap, null, mDst, null);
        mDst.offset(getWidth(), 0);
        canvas.drawBitmap(mBitmap, null, mDst, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
