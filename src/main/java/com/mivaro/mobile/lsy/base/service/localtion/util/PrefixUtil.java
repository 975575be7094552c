/*
 * Tells whether one of two strings is a prefix of the other, returning false when either is null
 * or empty.
 */
package com.mivaro.mobile.lsy.base.service.localtion.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * prefix util.
 *
 */
public class PrefixUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEitherPrefix(String part1, String part2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{part1, part2}, null, changeQuickRedirect, true, 10452, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(part1) || TextUtils.isEmpty(part2)) {
            return false;
        }

        // Only the string which is longer can utilize the method startsWith.
        return part1.length() > part2.length() ? part1.startsWith(part2) : part2.startsWith(part1);
    }
}
