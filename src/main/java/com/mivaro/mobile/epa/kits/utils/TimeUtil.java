/*
 * Converts between epoch milliseconds, Date objects and date-time strings in several fixed
 * patterns, and splits millisecond spans into hours, minutes and seconds. Every method that uses
 * one of the shared static SimpleDateFormat instances is declared synchronized, so those calls run
 * one at a time on the class lock. The string conversions parse with one pattern and format with
 * another. On parse failure they return an empty string, 0 or the current Date instead of
 * throwing. The countdown, span and same-day helpers do plain arithmetic or use fresh Calendar
 * instances, so they hold no lock.
 */
package com.mivaro.mobile.epa.kits.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期的转换工具，用java的api提供
 */
public class TimeUtil {

    /**
     * 日期转换成的字符串类型
     */

    public final static SimpleDateFormat dateFYMD = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 日期转换成的字符串类型
     */
    public final static SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 日期转换成的字符串类型，小时
     */
    public final static SimpleDateFormat dateFmA = new SimpleDateFormat("HH:mm");

    /**
     * Compact pattern with no separators, used to stamp the current time and as the input pattern
     * of formatDateToFM.
     */
    public final static SimpleDateFormat dateFmYMDHMS = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 日期转换成的字符串类型，分钟
     */
    public final static SimpleDateFormat dateFmMin = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 日志的名称类型
     */
    public final static SimpleDateFormat dateFmName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 分:秒 的dateformat类型
     */
    public final static SimpleDateFormat timeFm = new SimpleDateFormat("mm:ss");

    /**
     * 中文日期的dateformat类型:2012年12月28日
     */
    public final static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    
    /**常用的日期转换:20180102**/
    public final static SimpleDateFormat dateYmd = new SimpleDateFormat("yyyyMMdd");
    
    /**常用的日期转换:20180102133012000**/
    public final static SimpleDateFormat dateyMdhms = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    
    /**
     * 当前时间(yyyy-MM-dd HH:mm:ss)
     *
     * @return 当前时间(yyyy-MM-dd HH:mm:ss)
     */
    public synchronized static String currentTime() {
        // Uses the shared dateFm instance, which is why this method holds the class lock.
        String timeStamp = dateFm.format(new Date());
        return timeStamp.toString();
    }

    public synchronized static String currentTimeToYMDHMS() {
        String timeStamp = dateFmYMDHMS.format(new Date());
        return timeStamp.toString();
    }


    /**
     * 当前小时数(HH:mm)
     *
     * @return 当前小时数(HH:mm)
     */
    public synchronized static String currentTimeByHour() {
        String timeStamp = dateFmA.format(new Date());
        return timeStamp.toString();
    }

    /**
     * 用于将毫秒数格式化成 mm:ss
     *
     * @param time 毫秒数
     * @return mm:ss 格式的字符串
     */
    public synchronized static String formatForSecond(final long time) {
        // Format.format takes a Long as epoch milliseconds in the default time zone, and only the
        // minute and second fields are printed, so 125000 gives "02:05".
        return timeFm.format(Long.valueOf(time));
    }

    /**
     * 毫秒数格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @param time 毫秒数
     * @return yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    public synchronized static String formatTime(final long time) {
        return dateFm.format(Long.valueOf(time));
    }

    /**
     * 格式化时间为文件名
     *
     * @param time 时间值
     * @return yyyy-MM-dd-HH-mm-ss 返回字符串
     */
    public synchronized static String formatTimeForFileName(final long time) {

        // Dashes replace spaces and colons, so the result contains neither; for example
        // "2018-01-02-13-30-12".
        return dateFmName.format(Long.valueOf(time));
    }

    /**
     * 格式化 Long 型时间为指定格式
     *
     * @param time 时间
     * @return 返回字符串
     */
    public synchronized static String formatTimeForMinute(final long time) {
        return dateFmMin.format(Long.valueOf(time));
    }

    /**
     * 格式化时间为 yyyy-MM-dd HH:mm
     *
     * @param time yyyy-MM-dd HH:mm:ss 格式的时间
     * @return 切换时间，解析失败返回空字符串
     */

    public synchronized static String formatTimeForMinute(final String time) {
        String value = "";
        try {
            // The input must match yyyy-MM-dd HH:mm:ss; the seconds are then dropped, so
            // "2018-01-02 13:30:12" becomes "2018-01-02 13:30".
            final Date date = dateFm.parse(time);
            value = dateFmMin.format(date);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间转换为毫秒数
     *
     * @param date 字符串时间
     * @return 毫秒数，解析失败返回0
     */
    public synchronized static long getTime(final String date) {
        long time = 0;
        try {
            // A parse failure leaves time at 0, which is also the value returned for the epoch
            // itself.
            time = dateFm.parse(date).getTime();
        } catch (final ParseException e) {
        }
        return time;
    }

    /**
     * 返回 yyyy-MM-dd格式的时间
     *
     * @param date 日期
     * @return 返回 yyyy-MM-dd格式的时间
     */
    public synchronized static String formatToYMD(final String date) {
        String value = "";
        try {
            // The time of day is discarded, so "2018-01-02 13:30:12" becomes "2018-01-02".
            value = dateFYMD.format(dateFm.parse(date));
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 为日期添加中文描述，格式是2012年12月28日
     *
     * @param time yyyy-MM-dd HH:mm:ss 格式
     * @return yyyy年MM月dd日 格式
     */
    public synchronized static String formatDate(final String time) {
        String dateFormated = "";
        try {
            // Catching Exception rather than only ParseException means any exception raised here
            // also yields the empty string.
            dateFormated = simpleDateFormat.format(dateFm.parse(time));
        } catch (final Exception ex) {
            LogUtils.logException(ex);
        }
        return dateFormated;
    }

    public synchronized static String formatDateToFM(final String time) {
        String dateFormated = "";
        try {
            // Reads the 14-digit compact form, so "20180102133012" becomes "2018-01-02 13:30:12".
            dateFormated = dateFm.format(dateFmYMDHMS.parse(time));
        } catch (final Exception ex) {
            LogUtils.logException(ex);
        }
        return dateFormated;
    }

    /**
     * 时间 20180102 	-->		2018-01-02
     * @param time yyyyMMdd 格式的时间
     * @return yyyy-MM-dd 格式的时间
     */
    public synchronized static String formatYmdDate(final String time) {
        String dateYMD = "";
        try {
        	dateYMD = dateFYMD.format(dateYmd.parse(time));
        } catch (final Exception ex) {
            LogUtils.logException(ex);
        }
        return dateYMD;
    }
    
    /**
     * 将 yyyyMMddHHmmssSSS 格式的时间解析为日期
     * @param time 如20180102133020000
     * @return 日期，解析失败返回当前时间
     */
    public synchronized static Date formatyMdhms(final String time) {
        // Starts as the current time, so a failed parse returns "now" instead of null.
        Date dateFormated = new Date();
        try {
        	dateFormated = dateyMdhms.parse(time);
        } catch (final Exception ex) {
            LogUtils.logException(ex);
        }
        return dateFormated;
    }
    
    /**
     * 功能:把毫秒数转换成几时几分几秒, 天数不显示.
     */
    public static String formatTimeMillisToCountDown(final long millis){
        // Whole days are computed only so they can be subtracted; for example 90061000 ms gives
        // day=1, hour=1, minute=1, second=1 and the text "01时01分01秒".
        long day = millis / (1000 * 60 * 60 * 24);
        long hour = (millis - day*1000*60*60*24) / (1000 * 60 * 60);
        long minute = (millis - day*1000*60*60*24 - hour*1000*60*60) / (1000 * 60);
        long second = (millis - day*1000*60*60*24 - hour*1000*60*60 - minute*1000*60) / 1000;
        StringBuilder stringBuilder = new StringBuilder();
        // Hours always stay below 24 after the days are removed, so padding values under 10 keeps
        // every field two digits wide.
        if(hour < 10){
            stringBuilder.append("0");
        }
        stringBuilder.append(hour);
        stringBuilder.append("时");
        if(minute < 10){
            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append("分");
        if(second < 10){
            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        stringBuilder.append("秒");
        return stringBuilder.toString();
    }

    /**
     * 功能: 判断两个时间是否为同一天.
     */
    public static boolean isSameDay(final long previousDate, final long currentDate){
        // Each Calendar uses the default time zone, so "same day" is judged by local calendar
        // dates.
        Calendar sysCal = Calendar.getInstance();
        sysCal.setTimeInMillis(previousDate);
        Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(currentDate);
        // Year, month and day of month must all match; equal day numbers in different months or
        // years do not count.
        boolean isSameYear = sysCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR);
        boolean isSameMonth = sysCal.get(Calendar.MONTH) == curCal.get(Calendar.MONTH);
        boolean isSameDay = sysCal.get(Calendar.DAY_OF_MONTH) == curCal.get(Calendar.DAY_OF_MONTH);
        return isSameYear && isSameMonth && isSameDay;
    }

    /**
     * 功能: 将时间段转换为时、分、秒数组, 天数不计入
     */
    public static long[] parseTimeSpan(final long startTimeSp, final long endTimeSp){
        long[] times = new long[3];
        // The span is end minus start; for example start 0 and end 3723000 yield {1, 2, 3},
        // meaning hours, minutes and seconds.
        long span = endTimeSp - startTimeSp;
        long day = span / (1000 * 60 * 60 * 24);
        long hour = (span - day*1000*60*60*24) / (1000 * 60 * 60);
        long minute = (span - day*1000*60*60*24 - hour*1000*60*60) / (1000 * 60);
        long second = (span - day*1000*60*60*24 - hour*1000*60*60 - minute*1000*60) / 1000;
        times[0] = hour;
        times[1] = minute;
        times[2] = second;
        return times;
    }
    /**
     * 功能: 获取 HH:mm 形式的时间
     */
    public synchronized static String getHourMinuteByDate(final long times){
    	// Uses the same HH:mm pattern as currentTimeByHour, but for a given epoch-millisecond
    	// value rather than the current time.
    	return dateFmA.format(Long.valueOf(times)).toString();
    	
    	
    }
}
