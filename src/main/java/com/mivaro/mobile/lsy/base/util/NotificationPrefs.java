/*
 * Reads the notification sound and vibration switches from shared preferences. Both default to on
 * when no value has been stored under their keys.
 */
package com.mivaro.mobile.lsy.base.util;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * 通知提醒相关设置
 */
public class NotificationPrefs {

    /**
     * 是否要为通知播放声音
     * return true - 当收到通知时，播放声音
     */
    public static boolean isSoundEnabled(){
        return SuningSP.getInstance().getPreferencesVal("SP_MESSAGE_NOTIFICATION_SOUND", true);
    }

    /**
     * 是否要为通知开启震动
     * return true - 当收到通知时，开启震动
     */
    public static boolean isVibrationEnabled(){
        return SuningSP.getInstance().getPreferencesVal("SP_MESSAGE_NOTIFICATION_VIBRATION", true);
    }
}
