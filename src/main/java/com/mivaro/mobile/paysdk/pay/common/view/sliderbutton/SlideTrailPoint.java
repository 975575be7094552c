/*
 * Holds one sampled touch position of a slide: x, y and horizontal velocity, each stored after
 * PayCommonUtils.roundToTwoDecimals, plus the timestamp given at construction. The getters are
 * private, so toString, producing [x,y,timestamp,velocity], is the only way the values leave.
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

public class SlideTrailPoint {
    private float x;
    private float y;
    private long timestamp;
    private float velocity;

    private float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = PayCommonUtils.roundToTwoDecimals(x);
    }

    private float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = PayCommonUtils.roundToTwoDecimals(y);
    }

    private long getTimestamp() {
        return timestamp;
    }

    private float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = PayCommonUtils.roundToTwoDecimals(velocity);
    }

    public SlideTrailPoint(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "[" + getX() + "," + getY() + "," + getTimestamp() + "," + getVelocity() + "]";
    }
}
