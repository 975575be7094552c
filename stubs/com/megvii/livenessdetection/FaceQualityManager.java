/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.bean.FaceInfo;

import java.util.ArrayList;
import java.util.List;

/** Judges a frame's face: found, inside the frame, and of a usable size. */
public class FaceQualityManager {
    public enum FaceQualityErrorType {
        FACE_NOT_FOUND, FACE_POS_DEVIATED, FACE_NONINTEGRITY, FACE_TOO_DARK, FACE_TOO_BRIGHT, FACE_TOO_SMALL,
        FACE_TOO_LARGE, FACE_TOO_BLURRY, FACE_OUT_OF_RECT
    }

    /** Smallest and largest share of the frame's width that the face box may take. */
    private final float minFaceSize;
    private final float maxFaceSize;
    public float minBrightness = 70;
    public float maxBrightness = 250;

    public FaceQualityManager(float minFaceSize, float maxFaceSize) {
        this.minFaceSize = minFaceSize;
        this.maxFaceSize = maxFaceSize;
    }

    public List<FaceQualityErrorType> feedFrame(DetectionFrame frame) {
        List<FaceQualityErrorType> errors = new ArrayList<>();
        FaceInfo face = frame == null ? null : frame.getFaceInfo();
        if (face == null || face.faceRect == null) {
            errors.add(FaceQualityErrorType.FACE_NOT_FOUND);
            return errors;
        }
        if (face.faceRect.left < 0 || face.faceRect.top < 0 || face.faceRect.right > 1 || face.faceRect.bottom > 1) {
            errors.add(FaceQualityErrorType.FACE_OUT_OF_RECT);
        }
        float size = face.faceRect.width();
        if (size < minFaceSize * 0.5f) {
            errors.add(FaceQualityErrorType.FACE_TOO_SMALL);
        } else if (size > Math.max(minFaceSize, maxFaceSize) * 1.5f) {
            errors.add(FaceQualityErrorType.FACE_TOO_LARGE);
        }
        return errors;
    }
}
