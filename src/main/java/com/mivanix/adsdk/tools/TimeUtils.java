package com.mivanix.adsdk.tools;

/**
 * The clock the ad SDK measures a click's delay with.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
