package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;

/**
 * Whether a screen that an answer comes back to is gone or going.
 */
public class ActivityStateUtil {

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
