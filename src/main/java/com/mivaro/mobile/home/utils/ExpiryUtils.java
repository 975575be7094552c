package com.mivaro.mobile.home.utils;

import java.util.Date;

/**
 * Whether an activity's end time ("yyyy-MM-dd HH:mm:ss") has passed. An unreadable time counts as not expired.
 */
public final class ExpiryUtils {

    private ExpiryUtils() {
    }

    public static boolean isExpired(String endTime) {
        Date end = CalendarUtils2.parse(endTime);
        return end != null && end.getTime() < System.currentTimeMillis();
    }
}
