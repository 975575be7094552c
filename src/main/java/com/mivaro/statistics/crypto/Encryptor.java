/*
 * Hashes text with MD5 and returns the 16-byte digest as 32 lower-case hex characters. Null is
 * hashed as empty text, and a failure yields "".
 */
package com.mivaro.statistics.crypto;

import com.mivaro.statistics.encoding.Charsets;

import java.security.MessageDigest;

/**
 * One-way digest (MD5, lower-case hex) of an identifier.
 */
public final class Encryptor {

    private Encryptor() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(Charsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The & 0xff keeps negative bytes to two digits, so -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
