package com.mivaro.mobile.epa.kits.utils;

import java.util.regex.Pattern;

/**
 * Rules for what the user types.
 */
public class EditInputRuleUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /** Chinese characters, with the middle dot of minority names between them. */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    public static boolean isMobileNo(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isHaveChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    public static boolean isChineseName(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }
}
