package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.app.Fragment;

/**
 * Whether a screen that a callback answers to is still there.
 */
public class ActivityLifeCycleUtil {

    public static boolean isActivityDestory(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isFragmentDestory(Activity activity, Fragment fragment) {
        return isActivityDestory(activity) || fragment == null || !fragment.isAdded() || fragment.isDetached();
    }
}
