/*
 * Encrypts a string with Triple DES (DESede) and returns the ciphertext as uppercase hex.
 * encryptString turns the key and data into bytes with the platform default charset. desEncrypt
 * runs the cipher, and toHex formats the raw bytes.
 */
package com.mivaro.mobile.lsy.login.custom.slidingbutton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
    /**
     * Every PatchProxy.proxy call in this class consults this redirect; when it reports a call as
     * supported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Description : 加密
     *
     * @param key  密钥
     * @param data 待加密的数据
     * @param type 为 1 时使用 DESede/ECB/NoPadding
     * @return 加密后的数据
     * @throws Exception 可能的异常
     */
    private static byte[] desEncrypt(byte[] key, byte[] data, int type) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, data, new Integer(type)}, null, patchRedirect, true, 15394, new Class[]{byte[].class, byte[].class, Integer.TYPE}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        
        // The key bytes go straight into the key spec, so the caller must supply a key length
        // DESede accepts; SlidingButtonLayout passes 24 hex characters, which give 24 bytes. With
        // type 1, NoPadding is used, so the data length must be a multiple of the 8-byte block or
        // doFinal throws. Any other type uses the provider's default mode and padding for
        // "DESede".
        SecretKeySpec keySpec = new SecretKeySpec(key, "DESede");
        Cipher cipher = Cipher.getInstance("DESede");
        if (type == 1) {
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        }
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] raw = cipher.doFinal(data); //加密
        return raw;
    }

    private static String toHex(byte[] buf) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buf}, null, patchRedirect, true, 15399, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so (byte)-1 becomes "ff" and not
            // "ffffffff"; single digits get a leading zero so each byte yields exactly two
            // characters, e.g. 10 gives "0A".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {        
                hex = '0' + hex;
            }
            result.append(hex.toUpperCase());
        }
        return result.toString();
    }

    public static String encryptString(String key, String data, int type) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, data, new Integer(type)}, null, patchRedirect, true, 15402, new Class[]{String.class, String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        byte[] result = desEncrypt(key.getBytes(), data.getBytes(), type);
        return toHex(result);
    }
}
