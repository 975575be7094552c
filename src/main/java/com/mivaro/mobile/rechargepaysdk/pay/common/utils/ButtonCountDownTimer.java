package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the get-code button after an SMS code was sent: the button is off and shows the
 * seconds left, then turns on again with its own text.
 */
public class ButtonCountDownTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
