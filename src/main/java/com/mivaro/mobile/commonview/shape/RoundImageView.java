/*
 * Draws the image through a clip path rebuilt on each draw from the view's current size, the type
 * chosen by setType and the radius chosen by setRadius.
 */
package com.mivaro.mobile.commonview.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (type 0), or cut to a circle (type 1).
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private int mType = TYPE_ROUND;
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        // Any value other than TYPE_CIRCLE draws the rounded rectangle.
        mType = type;
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws, so it is emptied before the new shape is added.
        mClipPath.reset();
        mBounds.set(0, 0, getWidth(), getHeight());
        if (mType == TYPE_CIRCLE) {
            // The circle's radius is half the shorter side: a 200 by 100 view gets radius 50
            // centred at (100, 50).
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // mRadius starts at 0, which gives square corners until setRadius is called.
            mClipPath.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
        }
        // save and restore limit the clip to the image's own drawing.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
