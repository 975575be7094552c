/*
 * Formats times as 17-digit yyyyMMddHHmmssSSS strings in the default time zone, optionally shifted
 * by the gap between two other times.
 */
package com.mivaro.sastatistics.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具类
 */
public final class TimeUtils {

    // 获取时间戳
    public static String currentTimestamp() {
        Calendar rightNow = Calendar.getInstance();
        // A new formatter per call, since SimpleDateFormat is not safe to share between threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        long timeMillis = rightNow.getTimeInMillis();
        return formatter.format(timeMillis).toString();
    }

    /**
     * 将指定时间戳根据时差进行调整
     */
    public static String formatShiftedTime(long currentTimestamp, long lastSendTime, long timeMillis) {
        // Adds timeMillis minus lastSendTime to currentTimestamp, e.g. 1000 + 5000 - 4000 = 2000
        // ms.
        long timeStamp = currentTimestamp + timeMillis - lastSendTime;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return formatter.format(timeStamp).toString();
    }

    public static String formatShiftedTimeString(long currentTimestamp, long lastSendTime, String timestamp) {
        long timeMillis;
        // If the text does not parse, a warning is logged and the input string is returned
        // unchanged.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            timeMillis = formatter.parse(timestamp).getTime();
            timestamp = formatShiftedTime(currentTimestamp, lastSendTime, timeMillis);
        } catch (Exception e) {
            Logger.warn("StatisticsUtils", e.getMessage(), e);
        }
        return timestamp;
    }

}
