package com.mivaro.mobile.util;

import android.os.SystemClock;

/**
 * Drops taps that follow the last accepted one too closely, so one tap opens one page.
 */
public final class ClickGuard {

    private static final long FAST_CLICK_INTERVAL_MS = 500;
    private static final long FAST_DOUBLE_CLICK_INTERVAL_MS = 1000;

    private static long sLastClickTime;
    private static long sLastDoubleClickTime;

    private ClickGuard() {
    }

    /**
     * True when the previous accepted tap was less than 500 ms ago; otherwise this tap is accepted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * The same with a window of one second, for actions that start a request.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastDoubleClickTime != 0 && now - sLastDoubleClickTime < FAST_DOUBLE_CLICK_INTERVAL_MS) {
            return true;
        }
        sLastDoubleClickTime = now;
        return false;
    }
}
