package com.mivaro.mobile.ebuy.snsdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; a newer message replaces the one still showing. Empty text shows nothing.
 */
public final class SuningToast {

    private static Toast sToast;

    private SuningToast() {
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId));
        }
    }

    public static void showMessage(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
