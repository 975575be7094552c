package com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays an animated GIF given as bytes, in a loop while started; without one it shows its
 * image as an ImageView does.
 */
public class GifImageView extends ImageView {

    private Movie mMovie;
    private boolean mPlaying;
    private long mStartTime;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBytes(byte[] bytes) {
        mMovie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        requestLayout();
        invalidate();
    }

    public void startAnimation() {
        mPlaying = mMovie != null;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        mPlaying = false;
    }

    /**
     * Stops and forgets the GIF.
     */
    public void clear() {
        mPlaying = false;
        mMovie = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            super.onDraw(canvas);
            return;
        }
        int duration = Math.max(1, mMovie.duration());
        int time = mPlaying ? (int) ((SystemClock.uptimeMillis() - mStartTime) % duration) : 0;
        mMovie.setTime(time);
        float scale = Math.min(getWidth() / (float) Math.max(1, mMovie.width()),
                getHeight() / (float) Math.max(1, mMovie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (mPlaying) {
            postInvalidateOnAnimation();
        }
    }
}
