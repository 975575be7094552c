/*
 * Hides part of a string with asterisks, used to show the user's phone number partly masked on the
 * account-security screen.
 */
package com.mivaro.mobile.user.accoutsecurity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringMasker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps source before start and from end onward, and puts one '*' for each character in
     * [start, end). It needs 0 <= start <= end <= source.length(); otherwise substring throws
     * StringIndexOutOfBoundsException.
     */
    private static String maskRange(String source, int start, int end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 36276, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(source.substring(0, start));
        int range = end - start;
        for (int i = 0; i < range; i++) {
            sb.append("*");
        }
        sb.append(source.substring(end));
        return sb.toString();
    }

    public static String maskMobile(String mobile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mobile}, null, changeQuickRedirect, true, 36277, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Masks the fourth to seventh characters, so "12345678901" becomes "123****8901"; input
        // shorter than 7 characters throws.
        return maskRange(mobile, 3, 7);
    }
}
