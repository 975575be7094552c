package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import com.mivaro.mobile.paysdk.pay.common.utils.PayUtils;

public class SlideTrailPoint {
    private float x;
    private float y;
    private long timestamp;
    private float velocity;

    private float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = PayUtils.formatFloat(x);
    }

    private float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = PayUtils.formatFloat(y);
    }

    private long getTimestamp() {
        return timestamp;
    }

    private float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = PayUtils.formatFloat(velocity);
    }

    public SlideTrailPoint(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "[" + getX() + "," + getY() + "," + getTimestamp() + "," + getVelocity() + "]";
    }
}
