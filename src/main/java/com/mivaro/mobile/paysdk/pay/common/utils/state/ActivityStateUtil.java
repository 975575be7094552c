package com.mivaro.mobile.paysdk.pay.common.utils.state;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.List;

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

    /** A page that may keep the back key while it is busy. */
    public interface BackHandler {
        boolean consumeBack();
    }

    /**
     * A busy page keeps the key; else back goes to the previous page of the screen when it has one; true
     * when either did. Without one the
     * caller ends the payment.
     */
    public static boolean handleBackPressed(FragmentActivity activity) {
        // A page that is busy keeps the back key.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            Fragment page = pages.get(i);
            if (page != null && page.isVisible() && page instanceof BackHandler) {
                if (((BackHandler) page).consumeBack()) {
                    return true;
                }
                break;
            }
        }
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
