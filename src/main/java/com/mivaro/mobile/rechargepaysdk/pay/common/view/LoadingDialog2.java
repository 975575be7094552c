package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The recharge SDK's loading dialog, one at a time; the screens name showing and closing it in two
 * ways each.
 */
public class LoadingDialog2 {
    private static LoadingDialog2 instance;

    private ProgressDialog dialog;

    public static synchronized LoadingDialog2 getInstance() {
        if (instance == null) {
            instance = new LoadingDialog2();
        }
        return instance;
    }

    public void show(Activity activity, String message) {
        show(activity, message, true);
    }

    public void show(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showLoading(Activity activity, String message) {
        show(activity, message, true);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of its screen is already gone
            }
        }
        dialog = null;
    }
}
