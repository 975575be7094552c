package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.text.TextUtils;

/**
 * Checks of what the user types on the recharge SDK's activation pages, and the account as they show
 * it.
 */
public final class InputValidator {
    private InputValidator() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[3-9][0-9]{9}");
    }

    /** An SMS check code: six digits. */
    public static boolean isSmsCode(String text) {
        return text != null && text.matches("[0-9]{6}");
    }

    /** 6 to 20 letters, digits and symbols of the keyboard, of at least two of those kinds. */
    public static boolean isValidPassword(String text) {
        if (text == null || text.length() < 6 || text.length() > 20 || !matchesPasswordCharset(text)) {
            return false;
        }
        int kinds = 0;
        if (text.matches(".*[A-Za-z].*")) {
            kinds++;
        }
        if (text.matches(".*[0-9].*")) {
            kinds++;
        }
        if (text.matches(".*[^A-Za-z0-9].*")) {
            kinds++;
        }
        return kinds >= 2;
    }

    /** A blank or a character beyond the keyboard's letters, digits and symbols (such as 中). */
    public static boolean containsIllegalChar(String text) {
        return text != null && text.matches(".*[^\\x21-\\x7E].*");
    }

    /** Only letters, digits and the keyboard's symbols. */
    public static boolean matchesPasswordCharset(String text) {
        return text != null && text.matches("[A-Za-z0-9\\p{Punct}]*");
    }

    /** The account with its middle hidden: "13812345678" gives "138****5678"; short ones stay. */
    public static String formatAccount(String account) {
        if (TextUtils.isEmpty(account) || account.length() < 8) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }
}
