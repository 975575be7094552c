/*
 * Static helpers that turn missing or malformed strings into values without throwing. One is an
 * emptiness test that also treats the literal text "null" as empty; the others are int and double
 * parsers that fall back to 0. Each method first offers its argument to PatchProxy and returns the
 * proxy's result when it isSupported.
 */
package com.mivaro.mobile.lsy.order.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParseUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查字符串是否为空（null、空串或"null"）
     * @param str
     * @return
     */
    public static boolean isEmptyOrNull(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 18468, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The comparison is case-sensitive, so "NULL" or " null" count as non-empty.
        return str == null || str.isEmpty() || str.equals("null");
    }

    /**
     * 解析int
     * @param input
     * @return
     */
    public static int parseInt(String input){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, (Object) null, changeQuickRedirect, true, 18505, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int output = 0;
        // TextUtils.isEmpty is true for null as well as the empty string, so null input returns 0
        // without reaching the parser.
        if(TextUtils.isEmpty(input)){
            return 0;
        }
        try{
            // Integer.parseInt rejects surrounding spaces, decimals and values past the int range,
            // so "12 ", "1.5" and "3000000000" all end up as 0.
            output = Integer.parseInt(input);
        } catch (NumberFormatException e){
            output = 0;
        }
        return output;
    }

    /**
     * 解析double
     * @param input
     * @return
     */
    public static double parseDouble(String input){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, (Object) null, changeQuickRedirect, true, 18507, new Class[]{String.class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        double output = 0.00;
        if(TextUtils.isEmpty(input)){
            return 0.00;
        }
        try{
            // Double.parseDouble trims leading and trailing whitespace, so "1.5 " yields 1.5; any
            // failure is printed and leaves output at its initial 0.00.
            output = Double.parseDouble(input);
        } catch (Exception e){
            e.printStackTrace();
        }
        return output;
    }
}
