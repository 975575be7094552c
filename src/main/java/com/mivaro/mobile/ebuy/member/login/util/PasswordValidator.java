/*
 * Validates a new password and returns a message describing the first rule it breaks.
 * validatePassword runs its checks in a fixed order: empty, too short, one repeated character, an
 * ascending or descending run, then whole-string pattern checks. Only the first matching branch
 * sets the message, and some branches also report an error with the page id through
 * StatisticsTools. The helper checks are public and can be used on their own.
 */
package com.mivaro.mobile.ebuy.member.login.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.StatisticsTools;

import java.util.regex.Pattern;

/**
 * 密码正则
 */
public class PasswordValidator {

    public static String validatePassword(String password, String page) {
        // Starts empty and stays empty when no branch matches, so the result depends on check
        // order. For example, "123456" is not one repeated character but is an ascending run, so
        // it gets the consecutive-character message.
        String message = "";
        if (TextUtils.isEmpty(password)) {
            message = "对不起！密码不能为空！";
        } else if (isTooShort(password)) {

            message = "";
        } else if (isRepeatedChar(password)) {
            message = "不能为同一字符！";

        } else if (isAscendingSequence(password) || isDescendingSequence(password)) {
            message = "不能输入连续字符！";

        } else if (isAllDigits(password) || isAllLetters(password) || isAllSymbols(password)) {
            message = "不能为纯粹的数字,字母或者符号！";

        } else if (isAllDigits(password)) {
            StatisticsTools.reportError(page, R.string.login_statistic_bp_register, R.string.login_bps_errcode_regis_a2_sendcode, R.string.login_bps_errmsg_regis_a2_sendcode);

            message = "不能为纯数字！";

        } else if (isAllLetters(password)) {
            message = "不能为纯字母！";

        } else if (isAllSymbols(password)) {
            message = "不能为纯符号！";

        } else if (hasLetterAndDigit(password)) {
            StatisticsTools.reportError(page, R.string.login_statistic_bp_register, R.string.login_bps_errcode_regis_a2_sendcode2, R.string.login_bps_errmsg_regis_a2_sendcode2);

            message = "密码只能由英文、数字及符号组成！";

        } else if (!isValidCharset(password)) {
            StatisticsTools.reportError(page, R.string.login_statistic_bp_register, R.string.login_bps_errcode_regis_a2_sendcode2, R.string.login_bps_errmsg_regis_a2_sendcode2);


            message = "密码只能由英文、数字及符号组成！";

        }

        return message;
    }

    /**
     * 不能小于6位
     */
    public static boolean isTooShort(String password) {
        // Too short means fewer than 6 characters: "abc12" (5) is too short, "abc123" is not.
        return password.length() < 6;
    }

    public static boolean isAllDigits(String password) {
        Pattern pattern = Pattern.compile("");
        // matches() requires the pattern to cover the whole string; null or empty input returns
        // false without matching.
        return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();

    }

    public static boolean isAllLetters(String password) {
        Pattern pattern = Pattern.compile("");
        return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();

    }

    public static boolean isAllSymbols(String password) {

        Pattern pattern = Pattern.compile("");
        return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();
    }

    public static boolean hasLetterAndDigit(String password) {
        Pattern patternL = Pattern.compile("");
        Pattern patternD = Pattern.compile("");
        // Unlike the whole-string checks, find() here only needs each pattern to occur somewhere
        // in the password.
        return !TextUtils.isEmpty(password) && patternL.matcher(password).find() && patternD.matcher(password).find();
    }

    public static boolean isValidCharset(String password) {

        Pattern pattern = Pattern.compile("");
        return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();
    }

    /**
     * 不能重复相同字符 111 yyy
     */
    public static boolean isRepeatedChar(String s) {
        // Strings under 2 characters never count as repeated; "aaa" returns true, and "aab"
        // returns false at index 2.
        if (s == null || s.length() < 2) {
            return false;
        }
        char first = s.charAt(0);
        for (int i = 1; i < s.length(); i++) {
            if (s.charAt(i) != first) {
                return false;
            }
        }
        return true;
    }

    /**
     * 不能升序连续字符 abc 123
     */
    public static boolean isAscendingSequence(final String s) {
        if (s == null) {
            return false;
        }
        final int length = s.length();
        int c = s.charAt(0);
        // count tracks the current run of characters, each one code point above the previous. It
        // resets to 1 on a break, and only a run covering the whole string returns true. For
        // "abc", b and c each extend the run and count reaches 3, the length; "abd" resets at d
        // and returns false. A single character never enters the loop and returns false.
        int count = 1;
        for (int i = 1; i < length; i++) {
            char tmp = s.charAt(i);
            if (tmp == ++c) {
                if (++count >= length) {
                    return true;
                }
            } else {
                count = 1;
            }
            c = tmp;
        }

        return false;
    }

    /**
     * 不能降序连续字符 zyx 54321
     */
    public static boolean isDescendingSequence(String s) {
        if (s == null) {
            return false;
        }
        final int length = s.length();
        int c = s.charAt(0);
        // Mirrors isAscendingSequence with each step one code point lower: "54321" returns true,
        // "5421" returns false.
        int count = 1;
        for (int i = 1; i < length; i++) {
            char tmp = s.charAt(i);
            if (tmp == --c) {
                if (++count >= length) {
                    return true;
                }
            } else {
                count = 1;
            }
            c = tmp;
        }

        return false;
    }
}
