package com.mivaro.mobile.paysdk.pay.common.utils.state;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * The cashier screens' state checks (is the screen gone or going) and their back and link handling.
 */
public final class ActivityStateUtil {

    private ActivityStateUtil() {
    }

    /** Whether the screen is finishing or destroyed, so that an answer must not touch it. */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Activity activity) {
        return isUnavailable(activity);
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return isUnavailable(activity);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isUnavailable(activity);
    }

    /**
     * Back goes to the previous page of the screen when it has one; true when it did. Without one the
     * caller ends the payment.
     */
    public static boolean handleBackPressed(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /** Opens a page of the pay (an agreement, the details, the help) in the cashier's web page. */
    public static void openUrl(Activity activity, String url) {
        if (isUnavailable(activity) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WapViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
