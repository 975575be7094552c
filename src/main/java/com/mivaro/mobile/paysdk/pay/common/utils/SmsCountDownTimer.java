package com.mivaro.mobile.paysdk.pay.common.utils;

import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;

/**
 * The SMS button's count-down of the sign-in pages (the kernel's SmsCodeCountDownTimer: the
 * button is disabled while it counts, then offers "send again"). With showSeconds the button shows
 * the seconds left; without, it keeps its text while disabled.
 */
public class SmsCountDownTimer extends SmsCodeCountDownTimer {
    private final boolean showSeconds;
    private final Button button;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, boolean showSeconds, Button button) {
        super(millisInFuture, countDownInterval, button);
        this.showSeconds = showSeconds;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (showSeconds) {
            super.onTick(millisUntilFinished);
        } else {
            button.setEnabled(false);
        }
    }
}
