/*
 * Parses, formats and compares date-time strings and epoch milliseconds, and guards against
 * repeated clicks. Every public method first hands its arguments to PatchProxy.proxy with the
 * shared changeQuickRedirect and a distinct number; when the result reports isSupported, that
 * result is returned and the body below is skipped. A fresh SimpleDateFormat is built in each call
 * and works in the default zone, except in getTimeFormater, which formats in GMT+8. Most parsing
 * methods swallow parse errors and fall back to 0, false, true, null or the input, while
 * stringToDate, stringToLong and stringToStringDate throw ParseException instead. The three click
 * guards each keep one static timestamp of the last accepted click.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Time;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期计算工具类
 */
public class TimesUtils {

    /**
     * Last accepted click of isFastDoubleClick; each click guard keeps its own time. It starts at
     * 0, so the first call is always accepted.
     */
    private static long lastClickTime;
    /**
     * Last accepted click of isSatisficDoubleClick, checked against a 30-second window; like
     * lastClickTime it starts at 0.
     */
    private static long lastSatisficClickTime;
    /**
     * Last accepted click of isVideoDoubleClick, checked against a 1-second window.
     */
    private static long lastVideoClickTime;
    /**
     * 21600 s × 1000 = 21,600,000 ms; the product is computed in int and fits well below
     * Integer.MAX_VALUE.
     */
    public static final long SIX_HOURS_INTERVAL = 21600 * 1000; // 6小时
    /**
     * Passed to every PatchProxy.proxy call in this class; being public and static, it can be set
     * from outside the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //比较时间差,后面的要大于前面
    public static boolean compareTime(String date1, String date2) {
        // Returns true only when date2 is strictly later than date1: with date1 at 10:00:00 and
        // date2 at 10:00:01 of the same day the result is true, and equal times give false.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{date1, date2}, null, changeQuickRedirect, true, 19904, new Class[]{String.class, String.class}, boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        Date dateFirst = null;
        Date dateLast = null;
        try {
            // A new formatter per call, because a shared SimpleDateFormat is not thread-safe and
            // would need locking.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // date2 is parsed into dateFirst and date1 into dateLast, so the test below asks
            // whether the second argument is after the first.
            dateFirst = df.parse(date2);
            dateLast = df.parse(date1);

        } catch (IllegalArgumentException e) {
            // A malformed string in either argument gives false, the same answer as when date2 is
            // not later.
            return false;
        } catch (ParseException e) {
            return false;
        }
        if (dateFirst != null && dateLast != null) {
            return dateFirst.after(dateLast);
        }
        return false;
    }

    /**
     * 是否快速点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19905, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // The window is measured from the last accepted click, not the last attempt: after a click
        // accepted at t=0, a click at 500 ms is rejected without touching lastClickTime, and one
        // at 900 ms is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A timeD of 0 (same millisecond) or below 0 (clock moved back) fails the 0 < timeD test,
        // so that click is accepted and becomes the new baseline.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        // Only a click that passes records its time; a true result leaves the state unchanged.
        lastClickTime = time;
        return false;
    }

    /**
     * 是否快速点击
     *
     * @return
     */
    public static boolean isSatisficDoubleClick() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19906, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        long time = System.currentTimeMillis();
        // Same scheme as isFastDoubleClick with a 30,000 ms window: after an accepted click, every
        // call in the next 30 s returns true.
        long timeD = time - lastSatisficClickTime;
        if (0 < timeD && timeD < 30 * 1000) {
            return true;
        }
        lastSatisficClickTime = time;
        return false;
    }

    /**
     * 获取服务器时间
     *
     * @param serverDate 服务器日期(格式为yyyyMMdd)
     * @return
     */
    public static Calendar getServerdate(String serverDate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{serverDate}, null, changeQuickRedirect, true, 19907, new Class[]{String.class}, Calendar.class);
        if (patchResult.isSupported) {
            return (Calendar) patchResult.result;
        }
        // A new GregorianCalendar holds the current time, so when parsing fails the current moment
        // is returned in place of the server date.
        Calendar serverTime = new GregorianCalendar();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // The parsed yyyyMMdd value replaces every field, setting the calendar to midnight of
            // that day in the default time zone.
            serverTime.setTime(sdf.parse(serverDate));
        } catch (ParseException e) {
        }
        return serverTime;
    }

    /**
     * 获取为特定格式的时间长值
     *
     * @param stateTime yyyy-MM-dd HH:mm:ss"格式的时间字符串
     * @return
     */
    public static long getTimeMillis(String stateTime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{stateTime}, null, changeQuickRedirect, true, 19908, new Class[]{String.class}, long.class);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date stateTimeDate = null;
        // TextUtils.isEmpty covers both null and empty, so neither reaches parse.
        if (!TextUtils.isEmpty(stateTime)) {
            try {
                stateTimeDate = sdf.parse(stateTime);
            } catch (ParseException e) {
            }
        }
        // 0 is returned for empty, null or unparseable input, which callers cannot tell apart from
        // the epoch instant itself.
        long stateTimeLong = 0;
        if (stateTimeDate != null) {
            stateTimeLong = stateTimeDate.getTime();
        }
        return stateTimeLong;
    }

    /**
     * 转化为格式yyyy-MM-dd HH:mm:ss日期字符串
     *
     * @param timeStamp
     * @return
     */
    public static String getTimeString(long timeStamp) {
        // The primitive is boxed into a Long because the proxy takes its arguments as an Object
        // array.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(timeStamp)}, null, changeQuickRedirect, true, 19909, new Class[]{long.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the JVM default zone.
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 转化为格式
     *
     * @param pattern
     * @param timeStamp
     * @return
     */
    public static String getTimeFormater(long timeStamp, String pattern) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(timeStamp), pattern}, null, changeQuickRedirect, true, 19910, new Class[]{long.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String timeFmt = null;
        // Formats in the GMT+8 zone without changing the process-wide default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Etc zone names invert the sign, so Etc/GMT-8 is eight hours ahead of UTC: a timeStamp of
        // 0 with pattern HH:mm gives 08:00.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        try {

            // The long is autoboxed to a Long, which DateFormat.format(Object) accepts as epoch
            // milliseconds; if format throws, timeFmt stays null and null is returned.
            timeFmt = sdf.format(timeStamp);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return timeFmt;
    }

    /**
     * 获取两个事件间的间隔时间
     *
     * @param strBegin 开始时间
     * @param strEnd   结束时间
     * @return
     */
    public static long getBetweenTime(String strBegin, String strEnd) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{strBegin, strEnd}, null, changeQuickRedirect, true, 19911, new Class[]{String.class, String.class}, long.class);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        long rtn = 0;
        DateFormat df = null;
        Date begin = null;
        Date end = null;
        try {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            begin = df.parse(strBegin);
            end = df.parse(strEnd);
            // Positive when strEnd is later, negative when earlier: 10:00:00 to 10:01:30 of the
            // same day gives 90000. rtn is set only after both parses succeed, so a failure in
            // either leaves 0, the same value equal times give.
            rtn = end.getTime() - begin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * 字符串的日期格式的计算
     *
     * @param timeStr
     */
    public static String changeDate(String timeStr) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 19912, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // The input doubles as the fallback: text without a time part fails the parse below and
        // comes back unchanged.
        String expire = timeStr;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date date = sdf1.parse(timeStr);
            // Keeps only the yyyy-MM-dd part of the parsed value and drops the time.
            expire = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expire;
    }

    /**
     * 检验间隔的时间
     *
     * @param time 传入间隔的时间
     * @return
     */
    public static boolean validateTimeInterval(long time) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 19913, new Class[]{long.class}, boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean flag = true; // 可以操作
        try {
            // Reads the Date stored under time_interval_tag; this method only reads it and stores
            // nothing.
            Date oldDate = (Date) SuningSP.getInstance().getPreferencesObj("time_interval_tag");
            Date newDate = new Date();
            // With no usable stored Date, flag stays true and the action is allowed.
            if (GeneralUtils.isNotNull(oldDate)) {
                 /* (long)偏移时间，毫秒  */
                long oldT = oldDate.getTime();
                long newT = newDate.getTime();
                long diff = newT - oldT;
                // The limit is inclusive: with time 60000 and a stored Date 30 s old, diff is
                // 30000 ≤ 60000 and the result is false; a gap of exactly 60000 ms is also
                // refused.
                if (diff <= time) {
                    flag = false; // 两次操作不能小于间隔期
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a stored object that fails the cast to Date, blocks the
            // action.
            flag = false;
        }
        return flag;
    }

    /**
     * 判断该时间是否在指定的有效时间段中
     *
     * @param sTime1 第一个时间
     * @param eTime2 第二个时间
     * @return 当前时间是否在时间段内
     */
    public static boolean getValidTime(String sTime1, String eTime2) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{sTime1, eTime2}, null, changeQuickRedirect, true, 19914, new Class[]{String.class, String.class}, boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean flag = true;
        try {
            // Hour precision: each bound becomes the start of its hour, so a window ending at hour
            // 20 closes at 20:00:00.000, and 20:00:01 is already outside.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");
            Date date1 = simpleDateFormat.parse(sTime1);//第一个时间
            Date date2 = simpleDateFormat.parse(eTime2);//第二个时间
            Date currentDate = new Date();//当前时间
            // Both bounds are inclusive; a start later than the end leaves no instant in between,
            // so the result is false.
            if (currentDate.getTime() >= date1.getTime() && currentDate.getTime() <= date2.getTime()) {
                return flag;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e("TimesUtils", "getValidBetweenTime(TimesUtils.java:209)" + e);
            // Unparseable or null input is logged and treated as outside the window.
            flag = false;
        }
        return flag;
    }


    /**
     * 判断该时间是否在指定的有效时间段中
     *
     * @param sTime1 第一个时间
     * @param eTime2 第二个时间
     * @return 当前时间是否在时间段内
     */
    public static boolean isCurrentDay(String sTime1, String eTime2) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{sTime1, eTime2}, null, changeQuickRedirect, true, 19915, new Class[]{String.class, String.class}, boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean flag = true;
        try {
            // Same inclusive window test as getValidTime, but the bounds carry seconds, so the
            // window is exact to the second and may span several days.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = simpleDateFormat.parse(sTime1);//第一个时间
            Date date2 = simpleDateFormat.parse(eTime2);//第二个时间
            Date currentDate = new Date();//当前时间
            if (currentDate.getTime() >= date1.getTime() && currentDate.getTime() <= date2.getTime()) {
                return flag;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e("TimesUtils", "getValidBetweenTime(TimesUtils.java:209)" + e);
            flag = false;
        }
        return flag;
    }

    /**
     * 判断该时间是否结束
     *
     * @return true：已结束；false：未结束
     */
    public static boolean isInvalidTime(String invalidTime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{invalidTime}, null, changeQuickRedirect, true, 19916, new Class[]{String.class}, boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean flag = true;
        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A parse failure, including null input, leaves flag true, so unreadable input counts
            // as ended.
            Date date = simpleDataFormat.parse(invalidTime);
            Date currentDate = new Date();
            // The instant itself already counts as ended: a current time equal to invalidTime to
            // the millisecond gives true.
            if (currentDate.getTime() < date.getTime()) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 视频是否快速点击
     *
     * @return
     */
    public static boolean isVideoDoubleClick() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19917, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result)
                    .booleanValue();
        }
        long time = System.currentTimeMillis();
        // Same scheme as isFastDoubleClick, with a 1000 ms window and its own lastVideoClickTime.
        long timeD = time - lastVideoClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastVideoClickTime = time;
        return false;
    }

    /**
     * 日期转换成字符串（yyyy.MM.dd）
     */
    public static String longToDate(long lo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(lo)}, null, changeQuickRedirect, true, 19918, new Class[]{long.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        Date date = new Date(lo);
        // Formats in the default time zone, so the same lo can give a different day on devices set
        // to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    /**
     * 校验当前系统时间是否在给出的时间范围内
     *
     * @param fromHour
     * @param fromMinute
     * @param toHour
     * @param toMinute
     * @return true为时间符合条件
     */
    public static boolean isCurrentInTimeScope(final int fromHour, final int fromMinute,
                                               final int toHour, final int toMinute) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(fromHour), new Integer(fromMinute), new Integer(toHour), new Integer(toMinute)}, null, changeQuickRedirect, true, 19919, new Class[]{int.class, int.class, int.class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // One reading of the clock feeds all three Time values, so they share the same date and
        // the same second.
        final long aTime = System.currentTimeMillis();
        // 86,400,000 ms, computed in int without overflow.
        final long aDayInMillis = 1000 * 60 * 60 * 24;

        final Time now = new Time();
        now.set(aTime);

        final Time startTime = new Time();
        // Start and end take today's date and the current second, and only hour and minute are
        // replaced; since now has that same second, the whole start minute and the whole end
        // minute count as in scope.
        startTime.set(aTime);
        startTime.hour = fromHour;
        startTime.minute = fromMinute;

        final Time endTime = new Time();
        endTime.set(aTime);
        endTime.hour = toHour;
        endTime.minute = toMinute;
        // A start not before the end means the range wraps past midnight, or from equals to. For
        // 22:00 to 06:00 the start moves back to yesterday 22:00; when from equals to, every time
        // of day ends up in scope.
        if (!startTime.before(endTime)) {
            // 跨天的时间段：开始时间移到前一天
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            // For 22:00 to 06:00: at 03:00 inScope is true, at 12:00 it is false.
            final boolean inScope = !now.before(startTime) && !now.after(endTime);

            // 已到当天的开始时间时也视为在范围内
            final Time startTimeInThisDay = new Time();
            // Today's copy of the start time. From 22:00 today onward the range has begun again,
            // so the method falls through to true: at 23:00 the result is true even though inScope
            // is false.
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (now.before(startTimeInThisDay)) {
                return inScope;
            }
        } else {
            // Plain same-day range, bounds inclusive: for 09:00 to 18:00, 08:59 gives false and
            // 18:00 gives true.
            if (now.before(startTime) || now.after(endTime)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将时间转换成时间戳
     *
     * @param time
     * @param format
     * @return
     * @throws ParseException
     */
    public static long stringToLong(String time, String format) throws ParseException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{time, format}, null, changeQuickRedirect, true, 19920, new Class[]{String.class, String.class}, long.class);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        // A ParseException from stringToDate goes on to the caller; the 0 branch covers only a
        // null Date.
        Date date = stringToDate(time, format);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * 将时间字符串转换成指定格式时间
     *
     * @param time
     * @param format
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String time, String format) throws ParseException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{time, format}, null, changeQuickRedirect, true, 19921, new Class[]{String.class, String.class}, Date.class);
        if (patchResult.isSupported) {
            return (Date) patchResult.result;
        }
        // Parses in the default time zone; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.parse(time);
    }

    /**
     * 获取时间戳
     *
     * @param date
     * @return
     */
    public static long dateToLong(Date date) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 19922, new Class[]{Date.class}, long.class);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        // Epoch milliseconds, which do not depend on the time zone.
        return date.getTime();
    }

    /**
     * 格式化日期
     * @param dateTime
     * @param fmtIn
     * @param fmtOut
     * @return
     * @throws ParseException
     */
    static public String stringToStringDate(String dateTime, String fmtIn, String fmtOut) throws ParseException{
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dateTime, fmtIn, fmtOut}, null, changeQuickRedirect, true, 19923, new Class[]{String.class, String.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        SimpleDateFormat sdfIn = new SimpleDateFormat(fmtIn);
        SimpleDateFormat sdfOut = new SimpleDateFormat(fmtOut);
        // Both formats use the default zone, so fields carry over unchanged: with fmtIn yyyyMMddHH
        // and fmtOut HH:mm, an input ending in 08 gives 08:00.
        return sdfOut.format(sdfIn.parse(dateTime));
    }
}
