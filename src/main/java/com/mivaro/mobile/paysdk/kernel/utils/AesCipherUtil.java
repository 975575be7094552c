/*
 * Encrypts and decrypts strings with AES under one shared static key, and turns ciphertext into an
 * uppercase hex string and back. Both encrypt and decrypt read the static key field, so
 * getOrCreateKey must run before either of them. clearKey resets that field, and the next
 * getOrCreateKey then makes a fresh key. Any failure in either direction is logged and returned as
 * an empty string instead of an exception.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    /**
     * Read by encrypt and decrypt; it is null until getOrCreateKey sets it, and null again after
     * clearKey.
     */
    public static String key = null;

    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        String stmp = "";
        // Each byte becomes two hex digits. Masking with 0xFF keeps negative bytes positive, so -1
        // gives "ff", and a single digit gets a leading zero, so 10 gives "0a". The final
        // uppercasing turns these into "FF" and "0A".
        for (int n = 0; n < data.length; n++) {
            stmp = (Integer.toHexString(data[n] & 0xFF));
            if (stmp.length() == 1) {
                sb.append("0" + stmp);
            } else {
                sb.append(stmp);
            }
        }
        return sb.toString().toUpperCase();
    }

    public static String encrypt(String cleartext) {
        String ciphertext = null;
        // Surrounding whitespace is trimmed away before encryption, so decrypt never gives it
        // back.
        byte[] rawKey = cleartext.trim().getBytes();
        byte[] result = null;
        try {
            // A null key or any cipher error is caught here and leaves result null, so the method
            // returns an empty string.
            result = encryptBytes(key, rawKey);
        } catch (Exception e) {
            KernelLog.logException(e);
        }
        if (result == null) {
            ciphertext = "";
        } else {
            ciphertext = bytesToHex(result);
        }
        return ciphertext;
    }

    public static String decrypt(String encrypted) {
        String plainText = "";
        // hexToBytes returns null for null, empty, odd-length or non-hex input; the cipher call
        // below then throws, and the catch returns an empty string.
        byte[] byteMi = hexToBytes(encrypted);
        byte[] byteMing = null;
        try {
            byteMing = decryptBytes(key, byteMi);
            // Decodes with the platform default charset, the same one getBytes uses in encrypt.
            plainText = new String(byteMing);
        } catch (Exception e) {
            KernelLog.logError(e.getMessage());
            plainText = "";
        }
        return plainText;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] btr = null;
        if (null != hex) {
            String target = hex.trim();
            int hexLenth = target.length();
            // Only non-empty, even-length strings are parsed. For example "0AFF" gives {10, -1},
            // because parseInt("FF", 16) is 255 and the byte cast wraps it to -1.
            if (hexLenth > 0 && hexLenth % 2 == 0) {
                byte[] result = new byte[hexLenth / 2];
                try {
                    for (int i = 0; i < target.length(); i += 2) {
                        result[i / 2] = (byte)Integer.parseInt("" + target.substring(i, i + 2), 16);
                    }
                    btr = result;
                } catch (Exception e) {
                    KernelLog.logException(e);
                }
            }
        }
        return btr;
    }

    public static String getOrCreateKey() {
        // Creates the key lazily, once. The cipher helpers turn it into key bytes with
        // key.getBytes(), so that byte count must be a length AES accepts.
        if (key == null) {
            key = RandomUtil.getRandomString(16);
        }
        return key;
    }

    private static byte[] decryptBytes(String key, byte[] message) throws Exception {
        SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeyspec);
        return cipher.doFinal(message);
    }

    private static byte[] encryptBytes(String key, byte[] clear) throws Exception {
        SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        return cipher.doFinal(clear);
    }

    public static void clearKey() {
        key = null;
    }
}
