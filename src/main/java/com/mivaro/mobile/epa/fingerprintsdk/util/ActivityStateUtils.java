package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;

public class ActivityStateUtils {
    /**
     * 判断activity是否不可用
     *
     * @param activity
     * @return true 该activity不可用
     */
    public static boolean isActivityUnavailable(Activity activity) {
        // A finishing activity counts as unavailable, so nothing is started from it.
        return activity == null || activity.isFinishing();
    }
}
