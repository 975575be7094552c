package com.mivaro.mobile.paysdk.pay.common.utils;

import android.text.TextUtils;

/**
 * The checks of an SMS check code that the pay screens make before sending it: entered, six characters
 * long, digits only.
 */
public final class DisplayUtil {
    private static final int SMS_CODE_LENGTH = 6;

    private DisplayUtil() {
    }

    public static boolean isSmsCodeEntered(String smsCode) {
        return !TextUtils.isEmpty(smsCode);
    }

    public static boolean isSmsCodeLengthValid(String smsCode) {
        return smsCode != null && smsCode.length() == SMS_CODE_LENGTH;
    }

    public static boolean isSmsCodeFormatValid(String smsCode) {
        return smsCode != null && smsCode.matches("[0-9]*");
    }

    public static boolean isSmsCodeValid(String smsCode) {
        return isSmsCodeLengthValid(smsCode) && isSmsCodeFormatValid(smsCode);
    }
}
