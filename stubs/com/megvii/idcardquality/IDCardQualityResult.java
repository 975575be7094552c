/*
 * Stand-in for the Megvii (Face++) ID card quality SDK (outside code, not served by any registry):
 * the classes its first-commit files name. The native detector and licence service are not here.
 */
package com.megvii.idcardquality;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.List;

/** A checked frame: its pixels, what was read from it, and the checks it failed. */
public class IDCardQualityResult {
    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NOIDCARD, QUALITY_FAILED_TYPE_BLUR, QUALITY_FAILED_TYPE_WRONGSIDE,
        QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT, QUALITY_FAILED_TYPE_TILT, QUALITY_FAILED_TYPE_SIZETOOSMALL,
        QUALITY_FAILED_TYPE_SIZETOOLARGE, QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW, QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH,
        QUALITY_FAILED_TYPE_SHADOW, QUALITY_FAILED_TYPE_OUTSIDETHEROI
    }

    public final byte[] data;
    public final int width;
    public final int height;
    public IDCardAttr attr;
    public List<IDCardFailedType> checkResult;

    public IDCardQualityResult(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /** True when the frame failed no check. */
    public boolean isValid() {
        return checkResult != null && checkResult.isEmpty();
    }
}
