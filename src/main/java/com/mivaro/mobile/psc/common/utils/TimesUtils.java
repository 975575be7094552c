/*
 * Parses and formats date-time strings with SimpleDateFormat, checks them against the current
 * clock, and throttles repeated clicks with static timestamps. Each call builds its own formatter,
 * so the only shared state is the two click timestamps and a Date read from SuningSP preferences.
 * Parse failures are mostly swallowed and replaced by a fallback value that differs by method:
 * false, zero, the input, the current time or true.
 */
package com.mivaro.mobile.psc.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * When a loaded Robust patch handles a method here, its result is returned and the method body is
 * skipped. isFastDoubleClick and isSatisficDoubleClick each keep their own last click time.
 */
public class TimesUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time in milliseconds of the last click accepted by isFastDoubleClick; starting at 0 makes
     * the first gap huge, so the first click is always accepted.
     */
    private static long lastClickTime;
    /**
     * Kept apart from lastClickTime so the 800 ms and 30 s throttles never reset each other.
     */
    private static long lastSatisficClickTime;

    /**
     * 比较前面一个时间是否小于后面一个时间
     */
    public static boolean compareTime(String star, String end) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{star, end}, null, changeQuickRedirect, true, 33082, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        Date fromDate = null;
        Date toDate = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // end is parsed into fromDate and star into toDate, so the result is true only when
            // end is strictly later than star; equal times give false.
            fromDate = df.parse(end);
            toDate = df.parse(star);
            if (fromDate == null || toDate == null) {
                return false;
            }
            return fromDate.after(toDate);
        } catch (IllegalArgumentException e) {
            return false;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 防快速点击
     */
    public static boolean isFastDoubleClick() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33083, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The gap must be positive and under 800 ms to count as a double click. A rejected click
        // leaves lastClickTime alone, so the window runs from the last accepted click: accepted at
        // 1000, then 1500 (gap 500, rejected) and 1900 (gap 900, accepted). A zero or negative
        // gap, as when the clock moves back, is accepted and resets the timestamp.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 防快速点击 30s
     */
    public static boolean isSatisficDoubleClick() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33084, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastSatisficClickTime;
        // Same rule with a 30000 ms window: after an accepted call, each call in the next 30 s
        // returns true without moving the timestamp.
        if (0 < timeD && timeD < 30000) {
            return true;
        }
        lastSatisficClickTime = time;
        return false;
    }

    public static Calendar getServerdate(String serverdate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{serverdate}, null, changeQuickRedirect, true, 33085, new Class[]{String.class}, Calendar.class);
        if (patchResult.isSupported) {
            return (Calendar) patchResult.result;
        }
        // A new GregorianCalendar holds the current time, so input that fails to parse as yyyyMMdd
        // yields now instead of an error; a parsed date lands at midnight.
        Calendar mCurrentServerTime = new GregorianCalendar();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd");
        try {
            mCurrentServerTime.setTime(simpledateformat.parse(serverdate));
        } catch (ParseException e) {
        }
        return mCurrentServerTime;
    }

    /**
     * 时间字符串转换为毫秒数，无法解析时返回0
     */
    public static long getTimeMillis(String date) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 33086, new Class[]{String.class}, Long.TYPE);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        // Null or empty input skips parsing and yields 0, as does a ParseException; parse reads
        // from the start of the string and ignores trailing text.
        if (!TextUtils.isEmpty(date)) {
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
            }
        }
        return d != null ? d.getTime() : 0;
    }

    /**
     * 服务时间转换工具类
     */
    public static String getTimeString(long date) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(date)}, null, changeQuickRedirect, true, 33087, new Class[]{Long.TYPE}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Uses the device's default time zone, so the same millis can format differently than in
        // getTimeFormater.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date));
    }

    public static String getTimeFormater(long times, String formatType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(times), formatType}, null, changeQuickRedirect, true, 33088, new Class[]{Long.TYPE, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String result = null;
        // Formats in the GMT+8 zone without changing the process-wide default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        try {
            // format(Object) takes the boxed long as milliseconds since the epoch; if it throws,
            // null is returned. A bad pattern throws from the constructor above, outside this try.
            result = sdf.format(times);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取两个时间差
     */
    public static long getBetweenTime(String curTime, String endtime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{curTime, endtime}, null, changeQuickRedirect, true, 33089, new Class[]{String.class, String.class}, Long.TYPE);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        long betweenDays = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date c = format.parse(curTime);
            Date d = format.parse(endtime);
            // The result is endtime minus curTime in milliseconds, positive when endtime is later;
            // one day apart gives 86,400,000. A parse failure gives 0, the same as two equal
            // times.
            betweenDays = d.getTime() - c.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return betweenDays;
    }


    /**
     * 日期时间转换为yyyy-MM-dd格式，无法解析时原样返回
     */
    public static String changeDate(String date) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 33090, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String betweenDays = date;
        try {
            // The input must begin with a date and a time separated by a space; only year, month
            // and day reach the result, and a ParseException returns the input unchanged.
            SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date1 = inputSimpleDateFormat.parse(date);
            SimpleDateFormat outputSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            betweenDays = outputSimpleDateFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return betweenDays;
    }

    /**
     * 判断距上次记录的时间是否已超过指定间隔
     */
    public static boolean validateTimeInterval(long fiveMinitues) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(fiveMinitues)}, null, changeQuickRedirect, true, 33091, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean between = true;
        try {
            SuningSP mSp = SuningSP.getInstance();
            // This method only reads the stored Date under this key and never writes it.
            Date date = (Date) mSp.getPreferencesObj("time_interval_tag");
            Date currentDate = new Date();
            // The result is false only when a stored date passes GeneralUtils.isNotNull and no
            // more than fiveMinitues milliseconds have passed since it: with an interval of
            // 300,000, a date stored 200,000 ms ago gives false and one stored 400,000 ms ago
            // gives true. Any exception, such as a non-Date value under the key, also gives false.
            if (GeneralUtils.isNotNull(date) && currentDate.getTime() - date.getTime() <= fiveMinitues) {
                between = false;
            }
            return between;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * 判断是否在限定时间段
     */
    public static boolean getValidTime(String curTime, String endtime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{curTime, endtime}, null, changeQuickRedirect, true, 33092, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean between = true;
        try {
            // Both bounds are read only to the hour, so the window runs from the top of curTime's
            // hour to the top of endtime's hour, both ends inclusive; any exception logs and gives
            // false.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
            Date begin = format.parse(curTime);
            Date end = format.parse(endtime);
            Date currTime = new Date();
            if (currTime.getTime() >= begin.getTime() && currTime.getTime() <= end.getTime()) {
                between = true;
            } else {
                between = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e("TimesUtils", "getValidBetweenTime(TimesUtils.java:209)" + e);
            between = false;
        }
        return between;
    }

    /**
     * 判断是否在限定时间段
     */
    public static boolean isCurrentDay(String curTime, String endtime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{curTime, endtime}, null, changeQuickRedirect, true, 33093, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean between = true;
        try {
            // Same inclusive window check as getValidTime but to the second, so a window can end
            // mid-hour; calendar days play no part.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date begin = format.parse(curTime);
            Date end = format.parse(endtime);
            Date currTime = new Date();
            if (currTime.getTime() >= begin.getTime() && currTime.getTime() <= end.getTime()) {
                between = true;
            } else {
                between = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e("TimesUtils", "getValidBetweenTime(TimesUtils.java:209)" + e);
            between = false;
        }
        return between;
    }

    /**
     * 判断时间是否已到达或已过去，解析失败时返回true
     */
    public static boolean isInvalidTime(String curTime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{curTime}, null, changeQuickRedirect, true, 33094, new Class[]{String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean between = true;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date begin = format.parse(curTime);
            Date currTime = new Date();
            // Only a time strictly in the future gives false; a time at or before now gives true,
            // and so does a string that fails to parse, since the catch leaves between at true.
            if (currTime.getTime() < begin.getTime()) {
                between = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return between;
    }

    /**
     * 6 * 3600 * 1000 = 21,600,000 ms, computed in int, which it fits, before widening to long.
     */
    public static final long SIX_HOURS_INTERVAL = 6 * 3600 * 1000;
}
