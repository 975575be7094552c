/*
 * Each flag is read from NotificationPrefs on every call, so a change in settings applies
 * immediately.
 */
package com.mivaro.mobile.lsy.base.util;

/**
 * 描述：消息提醒设置：响铃与振动（存于 NotificationPrefs）
 */
public final class NotifySettings {

    private NotifySettings() {
    }

    public static boolean isRingOn() {
        return NotificationPrefs.isSoundEnabled();
    }

    public static boolean isVibrateOn() {
        return NotificationPrefs.isVibrationEnabled();
    }
}
