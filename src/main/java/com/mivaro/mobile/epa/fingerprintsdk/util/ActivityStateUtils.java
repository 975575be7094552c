/*
 * Reports whether an Activity can no longer be used: it is null, finishing, or, on API 17 and
 * later where isDestroyed exists, already destroyed.
 */
package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;
import android.os.Build;

public class ActivityStateUtils {
    /**
     * 判断activity是否不可用
     *
     * @param activity
     * @return true 该activity不可用
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
