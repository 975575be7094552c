/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection.bean;

import android.graphics.RectF;

/** A face found in a frame: its box, as fractions of the frame, and how covered its parts are (0 to 1). */
public class FaceInfo {
    public RectF faceRect;
    public float leftEyeOcclusion;
    public float rightEyeOcclusion;
    public float mouthOcclusion;
}
