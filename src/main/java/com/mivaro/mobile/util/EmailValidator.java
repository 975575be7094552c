package com.mivaro.mobile.util;

import android.text.TextUtils;
import java.util.regex.Pattern;

/**
 * Checks of what members type: e-mail addresses, mobile numbers, street addresses.
 */
public final class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** Characters a street address may not hold. */
    private static final Pattern ILLEGAL_ADDRESS = Pattern.compile("[<>&\"'%\\\\]");

    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isIllegalAddress(String address) {
        return !TextUtils.isEmpty(address) && ILLEGAL_ADDRESS.matcher(address).find();
    }

    /**
     * A number from the contacts as digits only, without the +86 (or 86) country code.
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
