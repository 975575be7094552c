package com.mivaro.mobile.ebuy.member.login.loginb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;

/**
 * Small helpers of the login pages: toasts, the soft keyboard, which sign-in apps are installed,
 * and a guard against repeated taps.
 */
public class CodeHelper {

    private static long lastClickTime;

    private CodeHelper() {
    }

    /** Starts a page's tap guard afresh, so its first tap always counts. */
    public static void prepare() {
        lastClickTime = 0;
    }

    /** Whether this tap comes within the interval (ms) of the last one that counted. */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void showToast(Context context, int resId) {
        SuningToaster.showMessage(context, resId);
    }

    public static void showToast(Context context, String message) {
        SuningToaster.showMessage(context, message);
    }

    public static void showSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** For each package name, whether that app is installed. */
    public static boolean[] checkAppsInstalled(Context context, String[] packageNames) {
        boolean[] installed = new boolean[packageNames.length];
        PackageManager manager = context.getPackageManager();
        for (int i = 0; i < packageNames.length; i++) {
            try {
                manager.getPackageInfo(packageNames[i], 0);
                installed[i] = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed[i] = false;
            }
        }
        return installed;
    }
}
