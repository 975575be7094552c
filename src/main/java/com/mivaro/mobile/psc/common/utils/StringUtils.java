/*
 * Small string helpers: lenient integer parsing, fixed-width zero-padded formatting with an upper
 * cap, and masking of all but a string's first and last characters. The methods are independent,
 * and each first defers to PatchProxy when a patch replaces it.
 */
package com.mivaro.mobile.psc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;

/**
 * 字符串转换处理
 */
public class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int parseIntByString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33049, new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        int num = 0;
        try {
            // Any unparsable input, including null, which Integer.parseInt also rejects with
            // NumberFormatException, yields 0, so a result of 0 cannot tell "0" apart from bad
            // input.
            num = Integer.parseInt(str);
        } catch (NumberFormatException e) {

        }

        return num;
    }

    public static String formatToString(int num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(num)}, null, changeQuickRedirect, true, 33050, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String n = "";
        try {
            // Values of 9999 or more are capped, and smaller ones are padded to four digits: 42
            // gives "0042", 12345 gives "9999", and -5 gives "-0005".
            if (num >= 9999) {
                n = String.valueOf("9999");

            } else {
                String str = "0000";
                DecimalFormat df = new DecimalFormat(str);
                n = df.format(num);
            }

        } catch (NumberFormatException e) {
            n = String.valueOf("0000");
        }
        return n;
    }

    public static String formatToString1(int num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(num)}, null, changeQuickRedirect, true, 33051, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String n = "";
        try {
            // Same as formatToString with three digits: 7 gives "007" and 1000 gives "999".
            if (num >= 999) {
                n = String.valueOf("999");

            } else {
                String str = "000";
                DecimalFormat df = new DecimalFormat(str);
                n = df.format(num);
            }

        } catch (NumberFormatException e) {
            n = String.valueOf("000");
        }
        return n;
    }

    /**
     * @return hindMiddle string
     * @functionName: hindMiddle
     * @description: 隐藏中间部分字符串
     */
    public static String hindMiddle(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33052, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // str must be non-null, since contains is called on it first. Input already containing ***
        // is treated as masked and returned unchanged.
        if (str.contains("***")) {
            return str;
        }
        if (str.length() < 1) {
            return "";
        } else {
            // Only the first and last characters survive around ***: "abcde" gives "a***e", and a
            // single character "x" gives "x***x".
            return new StringBuffer("").append(str.charAt(0)).append("***").append(str.charAt(str.length() - 1)).toString();
        }
    }
}
