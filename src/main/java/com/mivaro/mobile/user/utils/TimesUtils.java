/*
 * Parses, formats and compares date strings in a few fixed patterns, and throttles repeated clicks
 * with static timestamps. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads. Where a string is parsed, a ParseException is caught and mapped to a fallback
 * such as false, true, 0, the input string or the current time instead of reaching the caller.
 */
package com.mivaro.mobile.user.utils;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimesUtils {
    public static boolean compareTime(String time1, String time2) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Returns true only when time2 is strictly later than time1; an unparsable string
            // gives false.
            java.util.Date date1 = sdf.parse(time2);
            java.util.Date date2 = sdf.parse(time1);
            return date1 != null && date2 != null && date1.after(date2);
        } catch (IllegalArgumentException e) {
        } catch (ParseException e) {
        }
        return false;
    }

    /**
     * Last accepted click of isFastDoubleClick; isSatisficDoubleClick keeps its own.
     */
    private static long lastClickTime;
    private static long lastSatisficClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A call within 800 ms returns true without moving the stored time, so taps at 1000, 1500
        // and 1900 ms give false, true, false, because the third is 900 ms after the last accepted
        // tap. A zero or negative gap is not treated as a double click.
        if (800 > timeD && timeD > 0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static boolean isSatisficDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastSatisficClickTime;
        // Same rule as isFastDoubleClick, with a 30-second window and its own timestamp.
        if (30000 > timeD && timeD > 0) {
            return true;
        }
        lastSatisficClickTime = time;
        return false;
    }

    public static final long SIX_HOURS_INTERVAL = 6 * 60 * 60 * 1000;

    public static Calendar getServerdate(String serverDate) {
        // The calendar starts at the current time, and that is what comes back when serverDate
        // does not parse as yyyyMMdd.
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date servertime = sdf.parse(serverDate);
            calendar.setTime(servertime);
        } catch (ParseException e) {
        }
        return calendar;
    }

    public static long getTimeMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (!TextUtils.isEmpty(time)) {
            try {
                date = format.parse(time);
            } catch (ParseException e) {
            }
        }

        // 0 stands for an empty or unparsable time.
        return date != null ? date.getTime() : 0;
    }

    public static String getTimeString(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = new Date(millis);
        return format.format(time);
    }

    public static String getTimeFormater(long millis, String format) {
        String dateStr = null;
        // Etc zone names carry the inverted POSIX sign, so Etc/GMT-8 is UTC+8.
        java.util.TimeZone timeZone = java.util.TimeZone.getTimeZone("Etc/GMT-8");    //设置时区为GMT-8
        // Only this formatter takes the zone; the process-wide default stays.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format);
        sdf.setTimeZone(timeZone);
        try {
            // format(Object) takes the boxed long as epoch milliseconds.
            dateStr = sdf.format(millis);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static long getBetweenTime(String startTime, String endTime) {
        long total = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date smdate = df.parse(startTime);
            Date bdate = df.parse(endTime);
            // End minus start in ms; negative when endTime is earlier, 0 when either fails to
            // parse.
            total = (bdate.getTime() - smdate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return total;
    }


    public static String changeDate(String startTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // Keeps only the yyyy-MM-dd part; on a parse failure the input string is returned as
            // is.
            Date date = sdf1.parse(startTime);
            startTime = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /***
     * 判断距离上次记录的时间是否已超过给定间隔（无记录时返回 true）
     */
    public static boolean validateTimeInterval(long time) {
        try {
            Date date = (Date) SuningSP.getInstance().getPreferencesObj("time_interval_tag");
            Date currentDate = new Date();
            if (GeneralUtils.isNotNull(date)) {
                // Now is compared with the Date stored under time_interval_tag. A gap equal to
                // time still returns false; only a strictly longer gap passes. Any failure,
                // including a stored object that is not a Date, returns false.
                long betweenTime = (currentDate.getTime() - date.getTime());
                if (betweenTime <= time) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /***
     * 返回当前时间是否处于一段时间之间
     */
    public static boolean getValidTime(String startTime, String endTime) {
        try {
            DateFormat df = new SimpleDateFormat("yyyyMMddHH");
            Date smdate = df.parse(startTime);
            Date bdate = df.parse(endTime);
            Date currentDate = new Date();
            // Both ends are inclusive and precise only to the hour, so an endTime of hour H ends
            // at H:00.
            if (currentDate.getTime() >= smdate.getTime() && currentDate.getTime() <= bdate.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e(TimesUtils.class.getSimpleName(), "getValidBetweenTime(TimesUtils.java:209)" + e);
            return false;
        }

    }

    public static boolean isCurrentDay(String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date smdate = format.parse(startTime);
            Date bdate = format.parse(endTime);
            Date currentDate = new Date();
            // Compares full timestamps, inclusive at both ends; an unparsable bound gives false.
            if (currentDate.getTime() >= smdate.getTime() && currentDate.getTime() <= bdate.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e(TimesUtils.class.getSimpleName(), "getValidBetweenTime(TimesUtils.java:209)" + e);
            return false;
        }
    }

    public static boolean isInvalidTime(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(time);
            Date currentDate = new Date();
            // A time still in the future is valid; a time at or before now, or one that cannot be
            // parsed, counts as invalid.
            if (currentDate.getTime() < date.getTime()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
