/*
 * Drives an SMS-code button with a CountDownTimer. Each tick shows the whole seconds left and
 * keeps the button disabled; when the timer finishes, the button gets the
 * R.string.paysdk_get_sms_code_again text and is enabled again.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.R;

public class SmsCodeCountDownTimer extends CountDownTimer {
    private Button button;

    public SmsCodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setText(ResourceHelper.getString3(R.string.paysdk_get_sms_code_again));
        ButtonStateHelper.setButtonEnabled(this.button, true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms left shows "59".
        this.button.setText(millisUntilFinished / 1000L + "");
        ButtonStateHelper.setButtonEnabled(this.button, false);
    }
}
