/*
 * setup places the frame from the picture's on-screen bounds and keeps a copy of those bounds,
 * moveBy shifts it within them, and draw paints the shade, outline and handles from the same
 * rectangle. The owning view is used for resources, size and redraws.
 */
package com.mivaro.mobile.components.camera;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The crop frame over a picture: the part outside is dimmed, the frame is outlined, with a
 * handle at each corner. It keeps its aspect ratio; moveBy drags it within the picture.
 */
class HighlightView {

    /**
     * Despite its name this is the owning View; its size bounds the shade and invalidate redraws
     * after a move.
     */
    private final View mContext;
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half-transparent black laid over everything outside the frame.
     */
    private final Paint mShadePaint = new Paint();
    private final RectF mCropRect = new RectF();
    /**
     * The bounds the frame may not leave when moved.
     */
    private final RectF mImageRect = new RectF();
    private Drawable mResizeDrawable;

    HighlightView(View context) {
        mContext = context;
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(3f);
        mOutlinePaint.setColor(Color.WHITE);
        mShadePaint.setColor(Color.argb(0x88, 0, 0, 0));
    }

    /**
     * The handle drawn at the frame's corners; 0 for none.
     */
    public int getResizeDrawableResId() {
        // A subclass returns a drawable resource here; with 0 no handles are loaded or drawn.
        return 0;
    }

    /**
     * Places the largest frame of the aspect ratio (x:y) in the middle of the picture's bounds.
     */
    void setup(RectF imageRect, int aspectX, int aspectY) {
        mImageRect.set(imageRect);
        // Both aspect values must be positive; otherwise the ratio is the picture's and the frame
        // covers the whole picture.
        float ratio = aspectX > 0 && aspectY > 0 ? aspectX / (float) aspectY : imageRect.width() / imageRect.height();
        float width = imageRect.width();
        float height = width / ratio;
        // Too tall at full width, so height limits: a 1080 by 540 picture at 1:1 gets a 540 by 540
        // frame with its left at 270.
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height * ratio;
        }
        float left = imageRect.centerX() - width / 2;
        float top = imageRect.centerY() - height / 2;
        mCropRect.set(left, top, left + width, top + height);
        if (getResizeDrawableResId() != 0) {
            // The handle drawable is loaded only when a resource id is given.
            mResizeDrawable = mContext.getResources().getDrawable(getResizeDrawableResId());
        }
    }

    void moveBy(float dx, float dy) {
        // dx is clamped between the gap to the picture's left (0 or less) and to its right (0 or
        // more): with 10 px free on the left, a dx of -30 becomes -10.
        float x = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
        float y = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
        mCropRect.offset(x, y);
        // Redraws the owning view with the frame in its new place.
        mContext.invalidate();
    }

    RectF getCropRect() {
        return mCropRect;
    }

    void draw(Canvas canvas) {
        // Four strips cover the whole view around the frame: above, below, then left and right at
        // the frame's height.
        canvas.drawRect(0, 0, mContext.getWidth(), mCropRect.top, mShadePaint);
        canvas.drawRect(0, mCropRect.bottom, mContext.getWidth(), mContext.getHeight(), mShadePaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mContext.getWidth(), mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect, mOutlinePaint);
        if (mResizeDrawable != null) {
            // Each handle is at least 16 px wide, so smaller drawables are drawn 8 px each side of
            // the corner.
            int half = Math.max(mResizeDrawable.getIntrinsicWidth(), 16) / 2;
            float[][] corners = {{mCropRect.left, mCropRect.top}, {mCropRect.right, mCropRect.top},
                    {mCropRect.left, mCropRect.bottom}, {mCropRect.right, mCropRect.bottom}};
            for (float[] corner : corners) {
                mResizeDrawable.setBounds(new Rect((int) corner[0] - half, (int) corner[1] - half,
                        (int) corner[0] + half, (int) corner[1] + half));
                mResizeDrawable.draw(canvas);
            }
        }
    }
}
