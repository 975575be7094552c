package com.mivaro.mobile.lsy.base.util.screenshot.customView;

/**
 * One point of a line drawn on the screenshot, in view coordinates.
 */
public class TouchPoint {
    public final float x;
    public final float y;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
