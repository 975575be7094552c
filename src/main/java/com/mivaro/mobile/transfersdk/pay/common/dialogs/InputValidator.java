package com.mivaro.mobile.transfersdk.pay.common.dialogs;

import android.text.TextUtils;

/**
 * Checks of what the user types on the transfer screens.
 */
public final class InputValidator {
    private InputValidator() {
    }

    /** Digits only, at least one. */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    /** An SMS check code: six digits. */
    public static boolean isSmsCode(String text) {
        return text != null && text.matches("[0-9]{6}");
    }
}
