package com.mivaro.mobile.ebuy.member.login.util;

import android.os.SystemClock;

/**
 * Tells a field's focus statistic from a repeat: focus that comes within a short time of the last
 * focus event (one field handing focus on to the next, or focus set by the page) is not logged
 * again.
 */
public class InputFocusUtil {

    private static final long REPEAT_INTERVAL_MS = 500;

    private static long lastFocusTime;

    private InputFocusUtil() {
    }

    /** Whether this focus event follows the last one too closely to be logged. */
    public static boolean isFocusSuppressed() {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = lastFocusTime != 0 && now - lastFocusTime < REPEAT_INTERVAL_MS;
        lastFocusTime = now;
        return repeat;
    }
}
