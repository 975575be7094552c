package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.view.LoadingDialog2;

/** The sign-in page's loading dialog (the kernel's LoadingDialog2, which the back key may not close). */
public class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String message) {
        LoadingDialog2.getInstance().show(activity, message, false);
    }

    public void dismiss() {
        LoadingDialog2.getInstance().dismiss();
    }
}
