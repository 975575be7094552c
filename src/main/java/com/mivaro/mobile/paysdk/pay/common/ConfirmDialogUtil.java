/*
 * Each method forwards to a static method of CustomDialogFragment. The text and colour setters
 * write into the caller's Bundle, the listener setters go through CustomDialogFragment's static
 * setters, and show hands the Bundle to CustomDialogFragment.showDialog, so values and listeners
 * are set before show.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;

/** The two-button confirm dialog (leave or go on) under the names the add-card page uses; CustomDialogFragment holds it. */
public class ConfirmDialogUtil {

    public static void setTitle(Bundle bundle, String title) {
        CustomDialogFragment.putTitle(bundle, title);
    }

    public static void setContent(Bundle bundle, String content) {
        CustomDialogFragment.putContent(bundle, content);
    }

    public static void setLeftBtnText(Bundle bundle, String text) {
        CustomDialogFragment.putLeftBtnText(bundle, text);
    }

    /**
     * Takes a colour resource id and passes it on unchanged.
     */
    public static void setLeftBtnTextColor(Bundle bundle, int colorRes) {
        CustomDialogFragment.putLeftBtnColor(bundle, colorRes);
    }

    public static void setRightBtnText(Bundle bundle, String text) {
        CustomDialogFragment.putRightBtnText(bundle, text);
    }

    public static void setLeftBtnListener(View.OnClickListener listener) {
        CustomDialogFragment.setLeftClickListener(listener);
    }

    public static void setRightBtnListener(View.OnClickListener listener) {
        CustomDialogFragment.setRightClickListener(listener);
    }

    public static CustomDialogFragment show(FragmentManager manager, Bundle bundle) {
        return CustomDialogFragment.showDialog(manager, bundle);
    }

    /**
     * Calls CustomDialogFragment.release(). This class keeps no state of its own.
     */
    public static void dismiss() {
        CustomDialogFragment.release();
    }
}
