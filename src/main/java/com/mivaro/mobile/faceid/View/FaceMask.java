/*
 * Draws a stroked outline over a camera preview where the liveness detector found a face.
 * setDetectionFrame stores the frame's face rectangle, or null to draw nothing, and requests a
 * redraw that is safe to trigger from a non-UI thread. onDraw scales the rectangle to the view
 * size and can flip it horizontally for a mirrored preview.
 */
package com.mivaro.mobile.faceid.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

public class FaceMask extends View {

    RectF faceRect = new RectF();
    Paint paint = null;
    RectF scaledRect = null;
    private int strokeColor = 0xFF00B4FF;
    private int fallbackColor = 0xFFFF0000;
    private boolean mirrored = true;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledRect = new RectF();
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDetectionFrame(DetectionFrame frame) {
        if (frame != null) {
            faceRect = frame.getFaceRect();
        } else {
            faceRect = null;
        }
        postInvalidate();
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The field is read once, so the null check and the drawing use the same rectangle even if
        // setDetectionFrame replaces it meanwhile.
        RectF faceRect = this.faceRect;
        if (faceRect != null) {
            if (mirrored) {
                // The face rect is treated as fractions of the view size. Mirroring flips x: with
                // width 1000, left 0.2 and right 0.5, it draws from x=500 to x=800.
                scaledRect.set(getWidth() * (1 - faceRect.right), getHeight()
                                * faceRect.top, getWidth() * (1 - faceRect.left),
                        getHeight() * faceRect.bottom);
            } else {
                scaledRect.set(getWidth() * faceRect.left,
                        getHeight() * faceRect.top, getWidth() * faceRect.right,
                        getHeight() * faceRect.bottom);
            }
            canvas.drawRect(scaledRect, paint);
        }
    }
}
