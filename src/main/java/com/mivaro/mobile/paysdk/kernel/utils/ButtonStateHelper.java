package com.mivaro.mobile.paysdk.kernel.utils;

import android.widget.Button;

/**
 * Turns a button on or off, dimmed while off.
 */
public class ButtonStateHelper {

    public static void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }
}
