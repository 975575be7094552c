package com.mivaro.mobile.paysdk.kernel.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The kernel's one loading dialog: a spinner with a message over the activity that asked for it.
 */
public class LoadingDialog2 {
    private static final LoadingDialog2 INSTANCE = new LoadingDialog2();
    private ProgressDialog dialog;
    private boolean cancelable;

    public static LoadingDialog2 getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String message, boolean cancelable) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.cancelable = cancelable;
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
            dialog = null;
        }
    }
}
