/*
 * Holds one touch sample: x, y, time and velocity, with each float rounded by roundToTwoDecimals
 * when it is set. The getters are private and serve only toString, which renders
 * "[x,y,time,velocity]".
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

public class TouchSample {
    private float x;                        //x坐标轴的值
    private float y;
    private long time;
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

    private long getTime() {
        return time;
    }

    private float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = PayCommonUtils.roundToTwoDecimals(velocity);
    }

    /**
     * time is fixed here, while x, y and velocity stay 0 until their setters are called.
     */
    public TouchSample(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // For example, x 12.5, y 3, time 1000 and an unset velocity give "[12.5,3.0,1000,0.0]".
        return "[" + getX() + "," + getY() + "," + getTime() + "," + getVelocity() + "]";
    }
}
