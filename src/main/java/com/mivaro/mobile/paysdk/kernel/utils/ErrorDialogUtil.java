package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * The kernel's error dialog (a DialogFragment under the tag ERROR_DIALOG_TAG), and the platform
 * facts its messages and the user agent carry.
 */
public class ErrorDialogUtil {
    public static final String ERROR_DIALOG_TAG = "paysdk_error_dialog";

    /** Closes the activity's error dialog, if one is showing. */
    public static void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        Fragment dialog = activity.getFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /** "Android" with the system's version and the device's model. */
    public static String getPlatformInfo() {
        return "Android/" + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }
}
