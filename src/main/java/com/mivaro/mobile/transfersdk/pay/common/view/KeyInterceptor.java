package com.mivaro.mobile.transfersdk.pay.common.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.KeyEvent;

/**
 * The transfer SDK's loading dialog, one at a time. While a dialog that may not be cancelled
 * shows, the back key is held back from the screen.
 */
public class KeyInterceptor {
    private static KeyInterceptor instance;

    private ProgressDialog dialog;
    private boolean cancelable = true;

    public static synchronized KeyInterceptor getInstance() {
        if (instance == null) {
            instance = new KeyInterceptor();
        }
        return instance;
    }

    public void showLoading(Activity activity, String message) {
        showLoading(activity, message, true);
    }

    public void showLoading(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissLoading();
        this.cancelable = cancelable;
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of its screen is already gone
            }
        }
        dialog = null;
    }

    /**
     * False when the screen must not handle the key: the back key while a dialog that may not be
     * cancelled shows.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK && dialog != null && dialog.isShowing() && !cancelable);
    }
}
