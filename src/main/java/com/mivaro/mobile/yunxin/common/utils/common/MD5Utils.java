/*
 * Hashes a string with MD5 and returns the lowercase 32-character hex digest, unless PatchProxy
 * supplies the result; input that cannot be hashed comes back unchanged.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具
 *
 */
public class MD5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String md5(String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 41302, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Null or empty input is returned as it is, not hashed.
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            digest.update(string.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking turns negative bytes into 0 to 255; byte 0x0A gives "a", which is padded
                // to "0a", and byte -1 gives "ff".
                String temp = Integer.toHexString(0xFF & aByte);
                if (temp.length() < 2) {
                    hex.append(0);
                }
                hex.append(temp);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ignore) {
        }
        return string;
    }
}
