/*
 * Stand-in for the Megvii (Face++) ID card quality SDK (outside code, not served by any registry):
 * the classes its first-commit files name. The native detector and licence service are not here.
 */
package com.megvii.idcardquality.bean;

import android.graphics.Point;

/** What the detector read from a frame (see SdkHelper.parseAttr). */
public class IDCardAttr {
    public enum IDCardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK
    }

    public enum IDCardType {
        NORMAL, MONGOL
    }

    public IDCardSide side;
    public IDCardType idCardType;
    public float quality;
    public float brightness;
    public boolean hasSpecularHighlight;
    public boolean hasShadow;
    public float[] angles;
    public Point[] cornerPoints;
    public Point[] portraitPoints;
}
