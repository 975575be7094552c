/*
 * One point of a touch trail: the time given at construction plus x, y and a pressure value. Each
 * float passes through Utils.getRightFloat in its setter. toString formats the point as
 * "[x,y,time,pressure]", the unit that SlidingButtonLayout joins with "^". Fields never set print
 * as 0.0, and the private getters are read only by toString.
 */
package com.mivaro.mobile.psc.loginregister.custom.slidingbutton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.view.sliderbutton.Utils;

/**
 * @title TouchSample
 * @description 滑动验证码样本类，记录滑动过程中的坐标
 */

public class TouchSample {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction. In SlidingButtonLayout it is the wall-clock time when the event was
     * handled, not the event's own timestamp.
     */
    private long timeMillis;
    private float posX;
    private float posY;
    /**
     * SlidingButtonLayout stores the tracker's horizontal velocity here.
     */
    private float pressure;

    private float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        if (!PatchProxy.proxy(new Object[]{new Float(posX)}, this, changeQuickRedirect, false, 34559,
                new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.posX = Utils.getRightFloat(posX);
        }
    }

    private float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        if (!PatchProxy.proxy(new Object[]{new Float(posY)}, this, changeQuickRedirect, false, 34560,
                new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.posY = Utils.getRightFloat(posY);
        }
    }

    private long getTimeMillis() {
        return this.timeMillis;
    }

    private float getPressure() {
        return this.pressure;
    }

    public void setPressure(float pressure) {
        if (!PatchProxy.proxy(new Object[]{new Float(pressure)}, this,
                changeQuickRedirect, false, 34561, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.pressure = Utils.getRightFloat(pressure);
        }
    }

    public TouchSample(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34562,
                new Class[0], String.class);
        // For example, stored values 12.5, 40.0, time 1000 and pressure 3.2 give
        // "[12.5,40.0,1000,3.2]".
        return proxyResult.isSupported ? (String) proxyResult.result :
                "[" + getPosX() + "," + getPosY() + "," + getTimeMillis() + "," + getPressure() + "]";
    }

}
