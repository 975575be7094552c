package com.mivaro.mobile.paysdk.pay.common.utils;

import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;

/** The mobile password page's SMS count-down (the kernel's SmsCodeCountDownTimer). */
public class CountDownHelper extends SmsCodeCountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval, button);
    }
}
