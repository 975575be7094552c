package com.mivaro.mobile.home.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time checks of the home screens: whether an activity runs today, and whether a tap follows the last one too
 * closely to count.
 */
public final class CalendarUtils2 {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static long lastDoubleClick;
    private static long lastClick;

    private CalendarUtils2() {
    }

    /**
     * Whether today falls between the start's day and the end ("yyyy-MM-dd HH:mm:ss"). Unreadable times give
     * false.
     */
    public static boolean isCurrentDay(String start, String end) {
        return isCurrentDay(start, end, System.currentTimeMillis());
    }

    static boolean isCurrentDay(String start, String end, long now) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) {
            return false;
        }
        Calendar dayStart = Calendar.getInstance();
        dayStart.setTime(startDate);
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        return now >= dayStart.getTimeInMillis() && now <= endDate.getTime();
    }

    /** True for a tap within half a second of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastDoubleClick < 500;
        lastDoubleClick = now;
        return fast;
    }

    /** True for a tap within a second of the last one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 1000;
        lastClick = now;
        return fast;
    }

    static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
