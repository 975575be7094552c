/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection.bean;

import java.util.HashMap;
import java.util.Map;

/** What a finished detection hands on: the delta to verify it, and its images by name. */
public class FaceIDDataStruct {
    public String delta;
    public final Map<String, byte[]> images = new HashMap<>();
}
