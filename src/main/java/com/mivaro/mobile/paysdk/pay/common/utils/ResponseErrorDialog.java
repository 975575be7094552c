package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/** A failed Penghua payment's message in the pay notice (PayDialog under the page's name). */
public class ResponseErrorDialog extends PayDialog {

    public ResponseErrorDialog(Activity activity) {
        super(activity);
    }

    public void showError(FragmentManager fm, String errorCode, String errorMessage) {
        showErrorDialog(fm, errorCode, errorMessage);
    }
}
