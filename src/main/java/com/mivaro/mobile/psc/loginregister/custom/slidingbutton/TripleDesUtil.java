/*
 * Encrypts a string with DESede and returns upper-case hex. tripleDesEncrypt turns key and input
 * into bytes with the platform default charset. desEncryptBytes runs the cipher, and bytesToHex
 * writes two digits per output byte. The mode argument only chooses the transformation: 1 gives
 * ECB with no padding, and any other value uses the provider default for "DESede".
 */
package com.mivaro.mobile.psc.loginregister.custom.slidingbutton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @title TripleDesUtil
 * @description 3des 加密
 */

public class TripleDesUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static byte[] desEncryptBytes(byte[] kb, byte[] input, int mode)
            throws Exception {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{kb, input, new Integer(mode)}, null,
                changeQuickRedirect, true, 34568, new Class[]{byte[].class, byte[].class,
                        Integer.TYPE}, byte[].class);
        if (ret.isSupported) {
            return (byte[]) ret.result;
        }
        // The key bytes must form a key the provider accepts for DESede, as the 24 bytes from
        // hashToken do; otherwise init throws.
        SecretKeySpec k = new SecretKeySpec(kb, "DESede");
        Cipher cipher = Cipher.getInstance("DESede");
        // With mode 1 the input byte length must be a multiple of 8 or doFinal throws. Other
        // values use the provider default mode and padding.
        if (mode == 1) {
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        }
        // 1 is Cipher.ENCRYPT_MODE, so this method encrypts whatever mode value it is given.
        cipher.init(1, k);
        byte[] b = cipher.doFinal(input);

        return b;
    }

    private static String bytesToHex(byte[] b) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{b}, null,
                changeQuickRedirect, true, 34573, new Class[]{byte[].class}, String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps signed bytes to 0..255, so -1 becomes "ff". A single digit
            // gets a leading zero, e.g. 10 becomes "0a" and then "0A".
            long x = b[i] & 0xFF;
            String hex = Integer.toHexString((int) x);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            out.append(hex.toUpperCase());
        }
        return out.toString();
    }

    public static String tripleDesEncrypt(String key_, String inputData_, int padding)
            throws Exception {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{key_, inputData_, new Integer(padding)}, null,
                changeQuickRedirect, true, 34576, new Class[]{String.class, String.class, Integer.TYPE},
                String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }
        byte[] key = key_.getBytes();
        // Default-charset bytes match the character count only for single-byte characters.
        // padToBlock counts characters, so only such text keeps the multiple-of-8 length.
        byte[] inputData = inputData_.getBytes();
        byte[] out = desEncryptBytes(key, inputData, padding);
        return bytesToHex(out);
    }

}
