/*
 * Holds one shared dialog and a weak reference to its activity in static fields. dismissDialog
 * acts only while the dialog is showing, clears both fields, and prints any exception instead of
 * throwing it.
 */
package com.mivaro.mobile.psc.cshop.util;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.WeakReference;

public class DialogHelper {

    private static AlertDialog dialog;
    private static WeakReference<Activity> activityRef;

    private static boolean isDialogShowing(AlertDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        try {
            if (isDialogShowing(dialog)) {
                dialog.dismiss();
                dialog = null;
                activityRef.clear();
                activityRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
