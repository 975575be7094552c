/*
 * Reads and writes the message-notification switches for receive, sound and vibration in SuningSP,
 * and each defaults to true when it was never set. shouldShowOpenReminder also keeps a timestamp,
 * so a reminder to turn notifications on is offered at most once per seven days while receiving is
 * off.
 */
package com.mivaro.mobile.psc.myinfo.setting.preference;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

public class NotificationPrefs {

    public static boolean isReceiveEnabled() {
        return SuningSP.getInstance().getPreferencesVal("SP_MESSAGE_NOTIFICATION_RECEIVE", true);
    }

    public static void setReceiveEnabled(boolean enabled) {
        SuningSP.getInstance().putPreferencesVal("SP_MESSAGE_NOTIFICATION_RECEIVE", enabled);
    }

    public static boolean isSoundEnabled() {
        return SuningSP.getInstance().getPreferencesVal("SP_MESSAGE_NOTIFICATION_SOUND", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        SuningSP.getInstance().putPreferencesVal("SP_MESSAGE_NOTIFICATION_SOUND", enabled);
    }

    public static boolean isVibrationEnabled() {
        return SuningSP.getInstance().getPreferencesVal("SP_MESSAGE_NOTIFICATION_VIBRATION", true);
    }

    public static void setVibrationEnabled(boolean enabled) {
        SuningSP.getInstance().putPreferencesVal("SP_MESSAGE_NOTIFICATION_VIBRATION", enabled);
    }

    //上次开启检测的最后时间
    private static long getLastOpenCheckTime() {
        return SuningSP.getInstance().getPreferencesVal("SP_MESSAGE_NOTIFICATION_OPEN_CHECK_TIME", 0L);
    }

    private static void setLastOpenCheckTime(long time) {
        SuningSP.getInstance().putPreferencesVal("SP_MESSAGE_NOTIFICATION_OPEN_CHECK_TIME", time);
    }

    /**
     * With the stored time at 0 (never checked), the first call made while receiving is off
     * returns true and records now. Later calls return false until 604,800,000 ms have passed. The
     * timestamp is written before returning, so calling this only to peek uses up the reminder.
     */
    public static boolean shouldShowOpenReminder() {
        boolean isShowReminder = false;
        if (!isReceiveEnabled()) {//没有开启任何状态下，才有可能检测开启
            long now = System.currentTimeMillis();
            if (now - getLastOpenCheckTime() >= 7 * 24 * 60 * 60 * 1000) {
                setLastOpenCheckTime(now);
                isShowReminder = true;
            }
        }
        return isShowReminder;
    }

}
