/*
 * Holds regular-expression source strings for blank, newline, phone, number and illegal-character
 * checks, and returns three of them through INSTANCE getters.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class RegexPatterns {
    public static final RegexPatterns INSTANCE = new RegexPatterns();

    private RegexPatterns() {
    }

    /**
     * Matches text that is empty or only whitespace, such as three spaces or a lone tab, but not '
     * a '.
     */
    private static String blankPattern = "^\\s*$";

    /**
     * Matches a single line feed character only.
     */
    private static String newlinePattern = "[\\n]";

    // 固话
    private static final String landlinePhonePattern = "^0\\d{2,3}\\d{7,8}(\\d{1,5})?$";
    // 手机号
    private static final String mobilePhonePattern = "^1[2-9]\\d{9}$";
    /**
     * Matches 5 to 21 digits whose first digit is non-zero: '12345' passes, '1234' is too short
     * and '01234' fails on its leading zero.
     */
    private static final String numberPattern = "^[1-9][0-9]\\d{3,19}$";
    // 非法字符（自定义）
    private static final String illegalCharsPattern = "[^_\\-\\s,\uff0ca-zA-Z0-9\u4e00-\u9fa5]";

    /**
     * 获取空白正则
     */
    public String getBlankPattern() {
        return blankPattern;
    }

    /**
     * 获取换行正则
     */
    public String getNewlinePattern() {
        return newlinePattern;
    }

    /**
     * The pattern FormValidator.matchesPattern checks a whole string against: the number pattern.
     */
    public String getPattern() {
        return numberPattern;
    }
}
