/*
 * Shows Android toasts from text or a string resource, using the application instance when no
 * context is passed; each overload does nothing for a null context or empty text.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Short toasts of the epa kits; empty messages show nothing.
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        showMessage(EpaKitsApplication.getInstance(), msg);
    }

    public static void showMessage(int resId) {
        showMessage(EpaKitsApplication.getInstance(), resId);
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            // The resource is resolved first, so an empty string resource is still dropped by the
            // empty-text check.
            showMessage(context, context.getString(resId));
        }
    }

    public static void showMessage(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // The application context is used rather than the passed one, so the toast is not tied
            // to an activity's context.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A toast shown for duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
    public static void showMessage(Context context, String msg, int duration) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        }
    }
}
