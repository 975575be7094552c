package com.mivaro.mobile.paysdk.kernel.view;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Shows the loading dialog for a request and keeps the back key from leaving the screen while a
 * loading that may not be cancelled is showing.
 */
public class BackKeyHandler {
    private static final BackKeyHandler INSTANCE = new BackKeyHandler();

    public static BackKeyHandler getInstance() {
        return INSTANCE;
    }

    public void showLoading(Activity activity, String message, boolean cancelable) {
        LoadingDialog2.getInstance().show(activity, message, cancelable);
    }

    public void dismissLoading() {
        LoadingDialog2.getInstance().dismiss();
    }

    public void hideProgress() {
        LoadingDialog2.getInstance().dismiss();
    }

    /** False, to swallow the key, for back while an uncancellable loading shows; else true. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK && LoadingDialog2.getInstance().isShowing()
                && !LoadingDialog2.getInstance().isCancelable());
    }
}
