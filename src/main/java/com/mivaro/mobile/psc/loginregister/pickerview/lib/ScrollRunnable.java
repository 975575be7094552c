/*
 * Reports the WheelView's current item to its onItemSelectedListener, which must be non-null when
 * this runs.
 */
package com.mivaro.mobile.psc.loginregister.pickerview.lib;

/**
 * 将当前选中项通知给监听器
 */
final class ScrollRunnable implements Runnable {
    final WheelView wheelView;

    ScrollRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
