package com.mivaro.mobile.paysdk.pay.common.utils;

import android.widget.EditText;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

/**
 * A payment answer's error code on a pay page, under the names the SMS pages use
 * (ActivityPayResultHandler holds the dialogs): the result dialog, or with an SMS field the
 * dialog that lets the code be typed again.
 */
public class ResponseErrorHandler extends ActivityPayResultHandler {

    public ResponseErrorHandler(BaseFragment callback, BaseActivity activity) {
        super(callback, activity);
    }

    public void handleError(String errorCode, String errorMessage) {
        showResultDialog(errorCode, errorMessage);
    }

    public void handleSmsError(String errorCode, String errorMessage, EditText smsCodeInput) {
        showResultWithInput(errorCode, errorMessage, smsCodeInput);
    }
}
