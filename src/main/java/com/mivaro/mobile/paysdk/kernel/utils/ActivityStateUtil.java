package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.v4.app.Fragment;

/**
 * Whether a screen that an answer comes back to is gone or going.
 */
public class ActivityStateUtil {

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Whether a page's screen is gone or going, or the page is no longer on it (used by the cashier). */
    public static boolean isFragmentDestroyed(Activity activity, Fragment fragment) {
        return isFinishing(activity) || fragment == null || !fragment.isAdded() || fragment.isRemoving();
    }

    /** Opens a page of the server (a help link) in the browser; an empty link opens nothing. */
    public static void openUrl(Activity activity, String url) {
        if (isFinishing(activity) || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil2.error("no browser for " + url);
        }
    }

    /** Opens this app's page of the system settings, where a refused permission can be granted. */
    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
