/*
 * Small string helpers for the sales screens: parsing text into numbers with a fallback,
 * zero-padded counters with a cap, and masking the middle of a name. Before running its own body,
 * each of the first four methods offers the call to Robust's PatchProxy under its own id. When the
 * proxy reports the call as supported, the patched result is returned and the body below is
 * skipped.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtil {
    /**
     * PatchProxy reads this on each call to decide whether a patch replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将String转换为int类型, 无法解析时返回0
     */
    public static int parseIntByString(String value) {
        int result = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 19845, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            result = (Integer) proxyResult.result;
        } else {
            try {
                // Unlike stringToInt, nothing is trimmed here, so " 12" fails and gives 0, as do
                // null, "" and values past the int range.
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // 保持默认值0
            }
        }
        return result;
    }

    /**
     * 将int转换为String
     */
    public static String formatToString(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 19846, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                // Capped at four digits: 10000 gives "9999" and 5 gives "0005". A negative value
                // keeps its sign, so -5 gives "-0005".
                if (value >= 9999) {
                    return String.valueOf("9999");
                }
                DecimalFormat df = new DecimalFormat("0000");
                return df.format(value);
            } catch (NumberFormatException e) {
                return String.valueOf("0000");
            }
        }

    }

    /**
     * Three-digit form of formatToString: 1000 gives "999" and 7 gives "007".
     */
    public static String formatToString1(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 19847, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                // Same cap and padding as formatToString, one digit shorter: 998 gives "998" and
                // -7 gives "-007".
                if (value >= 999) {
                    return String.valueOf("999");
                }
                DecimalFormat df = new DecimalFormat("000");
                return df.format(value);
            } catch (NumberFormatException e) {
                return String.valueOf("000");
            }
        }

    }

    /**
     * 将中间部分字符隐藏
     */
    public static String hindMiddle(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 19848, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (str.contains("***")) {
            return str;
        } else if (str.length() < 1) {
            return "";
        } else {
            StringBuffer s = new StringBuffer("");
            return s.append(str.charAt(0)).append("***").append(str.charAt(str.length() - 1)).toString();
        }
    }

    /**
     * True only for null or length 0, so a blank " " counts as not empty.
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * 将String转换为int类型, 无法解析时返回默认值
     */
    public static int stringToInt(String value, int defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42, while "4.2" or text out
            // of int range gives defValue.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 将String转换为double类型, 无法解析时返回默认值
     */
    public static double stringToDouble(String value, double defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            // Trimmed like stringToInt. Double.parseDouble also accepts forms such as "1e3"
            // (1000.0), so only text it rejects falls back to defValue.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
