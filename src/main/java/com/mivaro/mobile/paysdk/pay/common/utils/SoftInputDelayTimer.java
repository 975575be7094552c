package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <p>输入框自动弹出软键盘</p>
 **/
public class SoftInputDelayTimer extends CountDownTimer {
    private InputMethodManager inputMethodManager;
    private EditText editText;

    /**
     * With zero duration, start() goes straight to onFinish, which shows the keyboard for
     * editText through inputMethodManager.
     */
    public SoftInputDelayTimer(InputMethodManager inputMethodManager, EditText editText) {
        super(0, 0);
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        inputMethodManager.showSoftInput(editText, 0);
    }
}
