package com.mivaro.mobile.psc.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.mivaro.mobile.home.utils.AppSettingsUtils;

/**
 * The system pages the permission and notification prompts send the user to.
 */
public class ProtocolHelper {

    /** This app's settings page, where a refused permission is granted. */
    public static void showProtocol(Context context) {
        AppSettingsUtils.openAppSettings(context);
    }

    /** This app's notification settings; before Android 8 its settings page. */
    public static void openNotificationSettings(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AppSettingsUtils.openAppSettings(context);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
