/*
 * Static shortcuts that pass a string resource id or a text straight to SuningToast.showMessage;
 * the private constructor keeps the class from being made.
 */
package com.mivaro.mobile.components.toast;

import android.content.Context;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;

/**
 * The components' toaster, showing through {@link SuningToast}.
 */
public final class SuningToaster {

    private SuningToaster() {
    }

    public static void showMessage(Context context, int resId) {
        SuningToast.showMessage(context, resId);
    }

    public static void showMessage(Context context, CharSequence message) {
        SuningToast.showMessage(context, message);
    }
}
