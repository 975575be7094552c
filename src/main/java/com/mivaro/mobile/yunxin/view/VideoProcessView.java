/*
 * Draws a circular progress ring that fills clockwise from the top as progress rises toward a
 * maximum. The caller sets the maximum with setMax, then passes values to setProgress, which
 * stores each value and asks for a redraw. onDraw turns the ratio of progress to maximum into an
 * arc angle. Methods that consult the patch proxy skip their bodies when it reports the call as
 * handled.
 */
package com.mivaro.mobile.yunxin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.R;

public class VideoProcessView extends View {
    private static final String TAG = "VideoProcessView";
    /**
     * Redirect passed to the patch proxy checks; when the proxy reports support, the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint mCirclePaint;

    private int mMax;
    private int mProgress;

    private boolean isRemove;
    private boolean isRelease;

    private int circleColor;

    public VideoProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setStrokeWidth(16);
        // Stroke style gives a ring rather than a disc, and the 8-pixel inset in onDraw is half
        // the 16-pixel stroke width, so the stroke stays inside the box.
        mCirclePaint.setStyle(Paint.Style.STROKE);
        circleColor = getResources().getColor(R.color.circle_color);
        mCirclePaint.setColor(circleColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43887, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();
        int mWidth = getMeasuredWidth();

        // For example, progress 30 with max 120 gives 0.25 × 360 = 90 degrees. With max 0 the
        // float division gives NaN when progress is 0, which casts to 0, or infinity otherwise,
        // which casts to Integer.MAX_VALUE.
        int sweepAngle = (int) ((mProgress / (mMax * 1.0f)) * 360);
        // This dimension is used as the ring's full size, not a radius: the box is that wide and
        // tall, centred horizontally and starting at the top edge.
        int baseRadius = (int) getResources().getDimension(R.dimen.yx_android_public_space_240px);

        RectF mRectF = new RectF(mWidth / 2 - baseRadius / 2 + 8, 8, mWidth / 2 + baseRadius / 2 - 8, baseRadius - 8);
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mRectF, -90, sweepAngle, false, mCirclePaint);
        canvas.restore();
    }

    /**
     * Only stores the value with no redraw, so the new maximum shows at the next setProgress or
     * redraw.
     */
    public void setMax(int max) {
        this.mMax = max;
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 43888, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mProgress = progress;
        // Schedules onDraw so the ring reflects the new value.
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setRemove(boolean isRemove) {
        this.isRemove = isRemove;
    }

    public void setRelease(boolean isRelease) {
        this.isRelease = isRelease;
    }

    public boolean isRelease() {
        return isRelease;
    }

}
