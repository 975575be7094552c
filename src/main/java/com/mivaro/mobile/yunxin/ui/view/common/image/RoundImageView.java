/*
 * Clips the image to a circle or to a rectangle with round corners before ImageView draws it. The
 * clip path is rebuilt on every draw from the current size, type and radius, so changes to size or
 * settings show on the next frame.
 */
package com.mivaro.mobile.yunxin.ui.view.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle (type 0, the default) or as a rectangle with round corners (type 1,
 * corners of borderRadius dp).
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Any value other than TYPE_CIRCLE gives the rounded rectangle, because onDraw tests only for
     * TYPE_CIRCLE.
     */
    private int mType = TYPE_CIRCLE;
    private int mBorderRadius = 10;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        // The view redraws only when the type really changes.
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    /**
     * Corner radius in dp, for type 1.
     */
    public void setBorderRadius(int borderRadius) {
        mBorderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mType == TYPE_CIRCLE) {
            // The diameter is the shorter side: a 200 by 100 view gets a circle of radius 50 at
            // its centre, and the rest of the wider side is cut off.
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            float radius = mBorderRadius * getResources().getDisplayMetrics().density;
            mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
        // The save and the restore limit the clip to this view's own drawing.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
