/*
 * Converts between epoch milliseconds and date strings for chat messages, and decides how message
 * times are shown and compared. The parsing helpers return 0, or the device time in one case,
 * instead of throwing. Each helper builds a new SimpleDateFormat per call, so no formatter state
 * is shared between callers. Checks against the current moment read getStepMessageTime, the device
 * clock minus YunxinChatConfig.yxTimeStep, while getDateMillis and getDate use the raw clock. The
 * 24-hour check and the delay helper switch their thresholds on whether SuningUrl.ENVIRONMENT
 * equals "prd".
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date time help functions
 */
@SuppressLint("SimpleDateFormat")
public class DataUtils {
    private static final String TAG = "DataUtils";

    /**
     * Millisecond steps: 60000 for a minute and 86400000 for a day. MSG_TIME_SEPARATE counts
     * minutes and is multiplied by the minute step.
     */
    public static final long DEFAULT_ONE_MINUTE_STEP = 1000 * 60L;
    public static final long DEFAULT_ONE_DAY_STEP = 1000 * 60 * 60 * 24L;
    public static final int MSG_TIME_SEPARATE = 2;

    public static final String MSG_DATEFORMAT_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";//有毫秒的时间格式
    public static final String MSG_DATEFORMAT_SHOWP_FORMAT = "yyyy-MM-dd HH:mm:ss";//无毫秒的时间格式
    public static final String MSG_DATEFORMAT_EXPIRED_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZ";//过期时间的解析格式
    public static final String MSG_DATEFORMAT_NEW_CONNTACT = "MM月dd日";//月日显示格式
    /**
     * Weekday labels are indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0
     * and Saturday (7) to index 6.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};

    public static long getDateMillis() {
        return System.currentTimeMillis();
    }

    public static String getDate() {
        return getDate(getDateMillis());
    }

    /**
     * Uses the same pattern as MSG_DATEFORMAT_SHOWP_FORMAT, without milliseconds, in the default
     * time zone.
     */
    public static String getDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(time);
        return sdf.format(curDate);
    }

    /**
     * The string comes first and the pattern second, the reverse of getFormatTime. An unparseable
     * string yields 0, which callers cannot tell apart from the epoch.
     */
    public static long getDate(String dateStr, String formt) {
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(formt);
        try {
            millis = sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
        }
        return millis;
    }

    /**
     * @param dateStr 协议给出过期时间为UTC
     */
    public static long getMsgExpiredDate(String dateStr) {
        // Empty input and unparseable input both give 0. The trailing zone must be in a form the Z
        // pattern accepts, such as +0000.
        if (TextUtils.isEmpty(dateStr)) {
            return 0L;
        }
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(DataUtils.MSG_DATEFORMAT_EXPIRED_FORMAT);
        try {
            millis = sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
        }
        return millis;
    }

    /**
     * 根据消息的服务器时间生成在本地设备过期的绝对时间
     *
     * @param serverDateStr 协议给出过期时间为UTC
     * @return 解析失败时返回当前时间
     */
    public static long getMsgTimeToLiveTime(String serverDateStr) {
        // Empty input still gives 0, but unlike getMsgExpiredDate, any exception while parsing
        // returns the raw device time.
        if (TextUtils.isEmpty(serverDateStr)) {
            return 0L;
        }
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(DataUtils.MSG_DATEFORMAT_EXPIRED_FORMAT);
        try {
            millis = sdf.parse(serverDateStr).getTime();
        } catch (Exception e) {
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    public static boolean msgTimeIsShow(long currentMsgTime, long lastMsgTime) {
        // A time divider is due when a previous time exists and the gap is at least 2 minutes
        // (120000 ms). A gap of 130000 gives true; a negative gap or a lastMsgTime of 0 gives
        // false.
        if (0 != lastMsgTime && currentMsgTime - lastMsgTime >= DEFAULT_ONE_MINUTE_STEP * MSG_TIME_SEPARATE) {
            return true;
        }
        return false;
    }

    /**
     * 根据传递的消息时间判断消息是否发送失败的消息<br/>
     * 消息设定的发送时间比当前消息显示早显示
     *
     * @param currentMsgTime 当前消息时间,毫秒
     * @param lastMsgTime    上次消息时间,毫秒
     * @return true 消息显示发送失败
     */
    public static boolean msgTimeIsFailure(long currentMsgTime, long lastMsgTime) {
        // True only when a previous time exists and the gap is exactly 30 * 60000 / 60 = 30000 ms.
        // A gap of 29999 or 30001 gives false.
        if (0 != lastMsgTime && currentMsgTime - lastMsgTime == 30 * DEFAULT_ONE_MINUTE_STEP / 60) {
            return true;
        }
        return false;
    }

    /**
     * 判断消息的时间是否超过了指定时间(正式环境为24小时,否则为5分钟)
     *
     * @param context  上下文
     * @param lastTime 上次消息显示的时间戳
     * @return true 已超过
     */
    public static boolean isMsgTime24HoursLater(Context context, long lastTime) {

        // Defaults the non-production threshold to 5 minutes.
        return isMsgTime24HoursLater(context, lastTime, 5);
    }

    public static boolean isMsgTime24HoursLater(Context context, long lastTime, int minute) {
        if (0 == lastTime || null == context) {
            return false;
        }
        // Example outside prd with minute 5: a lastTime ten minutes before the corrected now gives
        // a gap of 600000, which is not below 300000, so the result is true. In prd the same gap
        // is under 86400000 and gives false.
        long currentTime = getStepMessageTime();
        if ("prd".equals(SuningUrl.ENVIRONMENT)) {
            if (currentTime - lastTime < DEFAULT_ONE_DAY_STEP) {
                return false;
            }
        } else {
            if (currentTime - lastTime < minute * 60 * 1000) {
                return false;
            }
        }
        return true;
    }

    /**
     * 延迟,正式环境固定为5秒
     */
    public static long delay5SecLater(long time) {
        // In prd the caller's value is ignored and 5000 ms is returned.
        if ("prd".equals(SuningUrl.ENVIRONMENT)) {
            return 5000;
        } else {
            return time;
        }
    }

    /**
     * 获取显示的消息时间
     *
     * @param time 24小时制的时间戳
     */
    public static String getMsgShowDate(long time) {
        return getMsgShowDate(time, false);
    }

    /**
     * 显示格式<br/>
     * <ul>
     * <li>周二
     * <li>昨天
     * <li>yyyy-MM-dd
     * <li>08:00
     * </ul>
     *
     * @param time   24小时制的时间戳
     * @param isHour 是否显示小时
     */
    public static String getMsgShowDate(long time, boolean isHour) {
        // A time of 0 means no time and is shown as an empty string.
        if (time == 0) {
            return "";
        } else {
            String dateResult = "";
            SimpleDateFormat shortDf = new SimpleDateFormat("HH:mm");
            Calendar now = Calendar.getInstance();
            // "Now" is taken from the corrected clock, so today and yesterday follow the adjusted
            // time rather than the raw device clock.
            now.setTimeInMillis(getStepMessageTime());
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(time);
            // The year must match before the day of the year is compared. A time from 31 December
            // viewed on 1 January therefore takes the full-date branch.
            if (date.get(Calendar.YEAR) == (now.get(Calendar.YEAR))) {
                if (date.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    dateResult = shortDf.format(new Date(time));
                } else if (date.get(Calendar.DAY_OF_YEAR) + 1 == now.get(Calendar.DAY_OF_YEAR)) {
                    // One day earlier gives the yesterday label, followed by HH:mm when isHour is
                    // set.
                    dateResult = "昨天";
                    if (isHour)
                        dateResult = dateResult + " " + shortDf.format(new Date(time));
                } else if (date.get(Calendar.DAY_OF_YEAR) + 2 == now.get(Calendar.DAY_OF_YEAR)) {
                    // Exactly two days earlier gives the weekday label. For example, a Tuesday
                    // time (DAY_OF_WEEK 3) viewed on Thursday picks index 2, 周二.
                    int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
                    if ((dayOfWeek >= 1) && (dayOfWeek <= 7)) {
                        dateResult = WEEK[(date.get(Calendar.DAY_OF_WEEK) - 1)];
                        if (isHour) {
                            dateResult = dateResult + " " + shortDf.format(new Date(time));
                        }
                    }

                } else {
                    // Earlier days, and any later days, in the same year show the full date, with
                    // HH:mm appended when isHour is set.
                    if (isHour) {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        dateResult = f.format(new Date(time));
                    } else {
                        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                        dateResult = formats.format(new Date(time));
                    }
                }
            } else {
                // A different year always shows the full date, with the same isHour rule.
                if (isHour) {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    dateResult = f.format(new Date(time));
                } else {
                    SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                    dateResult = formats.format(new Date(time));
                }
            }
            return dateResult;
        }
    }

    /**
     * 获取消息显示的正文日期<br/>
     * 格式yyyy-MM-dd HH:mm:ss SSS<br/>
     */
    public static String getMessageBodyDate(long time) {
        // Format.format treats the Long as epoch milliseconds, and the output ends in a
        // three-digit millisecond field. getMessageHeaderDate produces the identical string.
        SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_FORMAT);
        return sdf.format(Long.valueOf(time));
    }

    /**
     * 获取消息头部日期<br/>
     * 格式yyyy-MM-dd HH:mm:ss SSS<br/>
     * say_time
     */
    public static String getMessageHeaderDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_FORMAT);
        return sdf.format(Long.valueOf(time));
    }

    /**
     * 返回消息的时间
     */
    public static long getMessageTime(String messageTime) {
        // Inverse of the two millisecond formatters above. Empty or unparseable input gives 0.
        if (TextUtils.isEmpty(messageTime)) {
            return 0;
        }
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_FORMAT);
        try {
            millis = sdf.parse(messageTime).getTime();
        } catch (ParseException e) {
        }
        return millis;
    }

    public static long getFormatTime(String format, String time) {
        // If either argument is empty, or the string cannot be parsed, the result is 0.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(format)) {
            return 0;
        }
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            millis = sdf.parse(time).getTime();
        } catch (ParseException e) {
        }
        return millis;
    }

    /**
     * 将时间字符串解析为long, 失败时返回0<br/>
     */
    public static long parseTimeToLong(String timeStr) {
        // Expects a decimal count of milliseconds such as "1500". Anything else is logged and
        // gives 0.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        try {
            return Long.parseLong(timeStr);
        } catch (Exception e) {
            SuningLog.e(TAG, "fun#parseTimeToLong " + e);
        }
        return 0;
    }

    public static String formatDate(long time, String formatdate) {
        // A time of 0 yields an empty string instead of the epoch date. The pattern is used
        // exactly as given.
        if (0 == time) {
            return "";
        }
        SimpleDateFormat timeformat = new SimpleDateFormat(formatdate);
        return timeformat.format(Long.valueOf(time));
    }

    /**
     * 获取时间的小时数
     *
     * @return 失败时返回-1
     */
    public static int getHour(long miniSecond) {
        try {
            // HH is zero-padded to two digits, so the first two characters are the hour, and
            // 08:30:00 gives 8. Any exception gives -1.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String time = sdf.format((Long.valueOf(miniSecond)));
            return Integer.parseInt(time.substring(0, 2));
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 获取当前消息的实际时间<br/>
     *
     * @return 扣除时间差后的毫秒时间戳
     */
    public static long getStepMessageTime() {
        // When the offset is 0, this equals System.currentTimeMillis(); a positive offset moves
        // "now" earlier by that many milliseconds.
        return System.currentTimeMillis() - YunxinChatConfig.yxTimeStep;
    }

    /**
     * 判断时间是否为今天
     */
    public static boolean isToday(long time) {
        boolean isToday = false;
        // Year, month and day of month are compared with the corrected now, both read by Time in
        // its default zone. Any exception gives false.
        Time t = new Time();
        Time timeTemp = new Time();
        try {
            timeTemp.set(time);
            int date = timeTemp.year;
            int month = timeTemp.month;
            int date2 = timeTemp.monthDay;
            t.set(getStepMessageTime());
            if (date == t.year && month == t.month && date2 == t.monthDay) {
                isToday = true;
            }
        } catch (Exception e) {
            isToday = false;
        }
        return isToday;
    }

    /**
     * 判断时间是否在半小时内
     *
     * @param time 到毫秒
     * @return true 在内部
     */
    public static boolean isInHalfHour(long time) {
        boolean isInHalf = true;
        long currentTime = getStepMessageTime();
        // A time counts as outside only when it is more than 1800000 ms before the corrected now,
        // so future times count as inside. Exactly 30 minutes ago gives true; 31 minutes ago gives
        // false.
        if (currentTime > time + (1000 * 60 * 30)) {
            isInHalf = false;
        }
        return isInHalf;
    }

    /**
     * 判断当前时间是否在时分中
     *
     * @param startHour   开始的小时数
     * @param startMinute 开始的分钟数
     * @param endHour     结束的小时数
     * @param endMinute   结束的分钟数
     * @return true 在指定的时分内
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute,
                                               int endHour, int endMinute) {
        boolean isInScope = false;
        try {
            // Both bounds come from the raw device clock with only the hour and minute replaced,
            // so they keep its seconds. The point tested is the corrected time, and both bounds
            // are inclusive.
            long currentTime = System.currentTimeMillis();
            long currentStepTime = getStepMessageTime();
            Time t = new Time();
            t.set(currentStepTime);
            Time startTime = new Time();
            startTime.set(currentTime);
            startTime.hour = startHour;
            startTime.minute = startMinute;
            Time endTime = new Time();
            endTime.set(currentTime);
            endTime.hour = endHour;
            endTime.minute = endMinute;
            // A scope whose end is earlier than its start, such as 22:00 to 02:00, never matches,
            // because every time is either before the start or after the end.
            isInScope = !(t.before(startTime) || t.after(endTime));
            SuningLog.i(TAG, "result=" + isInScope);
        } catch (Exception e) {
            isInScope = false;
        }
        return isInScope;
    }

    public static boolean isInOneDay(long time) {
        boolean isInDay = false;
        // A time of 0 means no time and gives false.
        if (0 == time) {
            return isInDay;
        }
        int endHour = 23;
        int endMinute = 59;
        try {
            long currentStepTime = getStepMessageTime();
            Time t = new Time();
            t.set(currentStepTime);
            Time startTime = new Time();
            startTime.set(time);
            // The bounds run from 00:00:00 to 23:59:59 on the day of the given time, so the result
            // is true when the corrected now falls on that calendar day.
            startTime.hour = 0;
            startTime.minute = 0;
            startTime.second = 0;
            Time endTime = new Time();
            endTime.set(time);
            endTime.hour = endHour;
            endTime.minute = endMinute;
            endTime.second = 59;
            isInDay = !(t.before(startTime) || t.after(endTime));
            SuningLog.i(TAG, "result=" + isInDay);
        } catch (Exception e) {
            isInDay = false;
        }
        return isInDay;
    }

}
