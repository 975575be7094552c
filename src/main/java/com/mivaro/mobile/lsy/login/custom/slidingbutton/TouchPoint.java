/*
 * Holds one sampled touch: x, y, x-velocity and capture time. Each float setter stores the value
 * returned by Utils.getRightFloat. toString formats the point as "[x,y,time,vx]" for the encrypted
 * trace, and it is the only user of the private getters.
 */
package com.mivaro.mobile.lsy.login.custom.slidingbutton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.view.sliderbutton.Utils;

public class TouchPoint {
    public static ChangeQuickRedirect patchRedirect;
    private float touchX;
    private float touchY;
    private long timeMillis;
    private float velocityX;

    private float getTouchX() {
        return touchX;
    }

    public void setTouchX(float touchX) {
        if (PatchProxy.proxy(new Object[]{new Float(touchX)}, this, patchRedirect, false, 15385, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.touchX = Utils.getRightFloat(touchX);
    }

    private float getTouchY() {
        return touchY;
    }

    public void setTouchY(float touchY) {
        if (PatchProxy.proxy(new Object[]{new Float(touchY)}, this, patchRedirect, false, 15386, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.touchY = Utils.getRightFloat(touchY);
    }

    private long getTimeMillis() {
        return timeMillis;
    }

    private float getVelocityX() {
        return velocityX;
    }

    public void setVelocityX(float velocityX) {
        if (PatchProxy.proxy(new Object[]{new Float(velocityX)}, this, patchRedirect, false, 15387, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.velocityX = Utils.getRightFloat(velocityX);
    }

    /**
     * The time is fixed at construction; x, y and velocity stay 0 until their setters run, and
     * SlidingButtonLayout sets all three for each MOVE point.
     */
    public TouchPoint(long timeMillis) {
        this.timeMillis = timeMillis;

    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15388, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Floats print in Java's default form, e.g. "[120.5,33.0,<millis>,-250.0]"; each point
        // adds its text length to the data later padded to 8 bytes.
        return "[" + this.getTouchX() + "," + this.getTouchY() + "," + this.getTimeMillis() + "," + this.getVelocityX() + "]";
    }
}
