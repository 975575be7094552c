/*
 * Forwards only a fling's vertical velocity to WheelView.scrollBy and ignores the horizontal one;
 * returning true consumes the fling.
 */
package com.mivaro.mobile.psc.loginregister.pickerview.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 用于获得滑动事件的GestureDetector.SimpleOnGestureListener
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
