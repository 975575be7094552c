/*
 * Classifies the characters of a string: isOther reports whether any character falls outside ASCII
 * letters, the basic CJK ideograph range, digits and the hyphen and underscore, and isNumeric
 * reports whether every character is an ASCII digit. Methods that call PatchProxy first check
 * whether changeQuickRedirect supplies a result, and return that result when it does.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Pattern;

public class JudgeCharUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否为字母、汉字、数字及“-”、“_”的其他字符
     */
    public static boolean isOther(String str) {
        boolean other = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 42201, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Stops at the first character outside all four classes, e.g. "ab#1" returns true at
            // '#', while "组-1_a" passes every check and reaches false.
            for (char c : str.toCharArray()) {
                if (!isAlpha(c) && !isChinese(c) && !isDigital(c) && !isSpecial(c)) {
                    return other;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 是否为字母
     */
    private static boolean isAlpha(char c) {
        // 97–122 are 'a'–'z' and 65–90 are 'A'–'Z', so accented or full-width letters count as
        // other.
        return (c >= 97 && c <= 122) || (c >= 65 && c <= 90);
    }

    /**
     * 是否为汉字
     */
    private static boolean isChinese(char c) {
        // 0x4E00–0x9FA5 is the CJK Unified Ideographs block up to U+9FA5, so extension-block
        // ideographs and CJK punctuation count as other.
        return c >= 0x4e00 && c <= 0x9fa5;// 根据字节码判断
    }

    /**
     * 是否为数字
     */
    private static boolean isDigital(char c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(c)}, null, changeQuickRedirect, true, 42202, new Class[]{Character.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Character.isDigit accepts any Unicode decimal digit, such as full-width digits, not only
        // '0'–'9'.
        return Character.isDigit(c);
    }

    /**
     * 是否为特殊字符"-"、"_"
     */
    private static boolean isSpecial(char c) {
        return c == '-' || c == '_';
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 42203, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Unlike isDigital this allows only ASCII 0–9, and because of the * the empty string
        // matches, so isNumeric("") is true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
