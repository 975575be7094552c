package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.mivaro.mobile.lsy.base.util.StatusBarUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * The detail page's status bar and header: a transparent status bar over the page (from
 * Android 4.4), the header placed below it.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Whether the page draws under a transparent status bar. */
    public static boolean isTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtils.getStatusBarHeight(activity);
    }

    /** The header (title bar) height without the status bar. */
    public static int getHeaderHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.public_space_88px);
    }

    /** Where content starts below the header: the header height, plus the status bar when it is translucent. */
    public static int getTopOffset(Activity activity) {
        int offset = getHeaderHeight(activity);
        return isTranslucentStatusBar() ? offset + getStatusBarHeight(activity) : offset;
    }

    /**
     * A transparent status bar with dark or light text; a given view is padded down by the status
     * bar's height so that it stays below it.
     */
    public static void setStatusBar(Activity activity, boolean darkText, View paddedView) {
        StatusBarUtils.setStatusBar(activity, darkText);
        if (paddedView != null) {
            paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop() + getStatusBarHeight(activity),
                    paddedView.getPaddingRight(), paddedView.getPaddingBottom());
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
