package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The cashier's screen checks: the kernel's ActivityUtils, with its own reading of a page that is
 * gone (detached).
 */
public class ActivityUtils extends com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils {
    /**
     * A null activity counts as gone.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /**
     * The fragment must be non-null. Only detachment is checked, on top of the activity state.
     */
    public static boolean isActivityOrFragmentGone(Activity activity, Fragment fragment) {
        return isActivityGone(activity) || fragment.isDetached();
    }
}
