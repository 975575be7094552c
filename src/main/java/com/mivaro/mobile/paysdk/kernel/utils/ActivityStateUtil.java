package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Whether a screen that an answer comes back to is gone or going.
 */
public class ActivityStateUtil {

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Whether a page's screen is gone or going, or the page is no longer on it (used by the cashier, issue 9). */
    public static boolean isFragmentDestroyed(Activity activity, Fragment fragment) {
        return isFinishing(activity) || fragment == null || !fragment.isAdded() || fragment.isRemoving();
    }
}
