package com.mivaro.mobile.ebuy.member.myebuy.util;

import android.text.TextUtils;

/**
 * The stockholder form's checks: a mainland resident identity number (18 characters, the last a
 * check digit or X computed from the first 17 as GB 11643 sets out) and a mobile number (11
 * digits beginning with 1).
 */
public class FormValidator {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private FormValidator() {
    }

    public static boolean isIdentityId(String id) {
        if (TextUtils.isEmpty(id) || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }
}
