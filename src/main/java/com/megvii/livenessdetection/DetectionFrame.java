/*
 * Serves as the abstract base for a camera frame used in liveness detection. It holds the frame
 * type and the detected face info, and subclasses supply size, rotation and cropping.
 */
package com.megvii.livenessdetection;

import android.graphics.Rect;
import android.graphics.RectF;

import com.megvii.livenessdetection.bean.FaceInfo;

public abstract class DetectionFrame {

    public enum FrameType {
        NONE, WAITINGNORMAL
    }

    private FrameType frameType = FrameType.NONE;

    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }

    protected FaceInfo faceInfo;

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    @Deprecated
    public RectF getFaceRect() {
        return faceInfo == null ? null : faceInfo.faceRect;
    }

    /**
     * A face counts as present only when faceInfo has been set.
     */
    public boolean hasFace() {
        return faceInfo != null;
    }

    /**
     * Subclasses return the cropped region as bytes, scaled to the output size with optional
     * flips, rotation and padding.
     */
    public abstract byte[] cropFrame(Rect crop, boolean flipHorizontal, int outputWidth, int outputHeight,
                                     boolean rotateClockWise, boolean flipValues, int paddingPixels);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getRotation();
}
