/*
 * Decides whether user input passes a set of pattern checks, either as a whole or piece by piece.
 * isValidInput treats a comma, the 、 mark or an inner space as a separator; it then removes
 * characters, splits the text and requires each trimmed piece to pass at least one of the four
 * private checks. Without separators, the trimmed text must pass one of them.
 */
package com.mivaro.mobile.ebuy.member.login.util;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.regex.Pattern;

/**
 * 输入正则校验
 *
 */
public class PatternChecker {

    private static boolean isDigitsOnly(String toRegulat) {
        // Each check rejects null or whitespace-only text before matching. regulat uses find(), so
        // the pattern only needs to occur somewhere in the text.
        return !(toRegulat == null || "".equals(toRegulat.trim())) && regulat("", toRegulat);
    }

    private static boolean isLettersOnly(String toRegulat) {
        return !(toRegulat == null || "".equals(toRegulat.trim())) && regulat("", toRegulat);
    }

    private static boolean isSymbolsOnly(String toRegulat) {
        return !(toRegulat == null || "".equals(toRegulat.trim())) && regulat("", toRegulat);
    }

    private static boolean isMixedText(String toRegulat) {
        return !(toRegulat == null || "".equals(toRegulat.trim())) && regulat("", toRegulat);
    }

    /**
     * 验证输入条件
     */
    public static boolean isValidInput(String toRegulat) {
        if (toRegulat == null || "".equals(toRegulat.trim())) {
            return false;
        }
        /** 包含逗号分隔符 */
        final int indexOfChar = toRegulat.indexOf(',');
        /** 包含顿号分隔符 */
        final int indexOfChar2 = toRegulat.indexOf('、');
        /** 包含空格分隔符 */
        final int indexOfChar3 = toRegulat.trim().indexOf(' ');
        if (indexOfChar != -1 || indexOfChar2 != -1 || indexOfChar3 != -1) {
            String userName = toRegulat;
            if (indexOfChar2 != -1) {
                userName = userName.replaceAll("", "");
            }
            if (indexOfChar3 != -1) {
                userName = userName.replaceAll(" ", "");
            }
            String pwds[] = userName.split("");
            // The first piece that fails every check makes the whole input invalid, and a piece
            // that is blank after trimming always fails.
            for (String pwd : pwds) {
                pwd = pwd.trim();
                if (PatternChecker.isDigitsOnly(pwd) || PatternChecker.isLettersOnly(pwd) || PatternChecker.isSymbolsOnly(pwd)
                        || PatternChecker.isMixedText(pwd)) {
                    SuningLog.i("");
                    continue;
                }
                else {
                    return false;
                }
            }
            return true;
        } else {
            toRegulat = toRegulat.trim();
            return PatternChecker.isDigitsOnly(toRegulat) || PatternChecker.isLettersOnly(toRegulat) || PatternChecker.isSymbolsOnly(toRegulat)
                    || PatternChecker.isMixedText(toRegulat);
        }
    }

    /**
     * 正则表达式校验
     *
     */
    private static boolean regulat(String regulatStr, String toRegulat) {
        return Pattern.compile(regulatStr).matcher(toRegulat).find();
    }
}
