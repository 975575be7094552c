package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

/**
 * The cashier's checks before an answer touches a screen: whether the screen (and the page on it)
 * is gone or going, under the names its callers use (ActivityStateUtil holds the checks); and the
 * help and protocol links, opened in the browser.
 */
public class ActivityUtils {

    public static boolean isActivityGone(Activity activity) {
        return ActivityStateUtil.isFinishing(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityGone(activity);
    }

    public static boolean isFinished(Activity activity) {
        return isActivityGone(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isActivityGone(activity);
    }

    /** The screen is gone or going, or the page is no longer on it. */
    public static boolean isActivityOrFragmentGone(Activity activity, Fragment fragment) {
        return ActivityStateUtil.isFragmentDestroyed(activity, fragment);
    }

    public static boolean isDestroyed(Activity activity, Fragment fragment) {
        return isActivityOrFragmentGone(activity, fragment);
    }

    public static boolean isFinished(Activity activity, Fragment fragment) {
        return isActivityOrFragmentGone(activity, fragment);
    }

    public static boolean isActivityInvalid(Activity activity, Fragment fragment) {
        return isActivityOrFragmentGone(activity, fragment);
    }

    /** Finishes the screen unless it is already going. */
    public static void closeActivity(Activity activity) {
        if (!isActivityGone(activity)) {
            activity.finish();
        }
    }

    /** Opens a help or protocol link in the browser; an empty link or a gone screen opens nothing. */
    public static void openUrl(Activity activity, String url) {
        if (isActivityGone(activity) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
