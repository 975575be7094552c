/*
 * Turns a password into its SHA-256 digest written as lowercase hex.
 */
package com.mivaro.mobile.lsy.login.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述：登录成功后本地只留密码的摘要（SHA-256，十六进制），不留明文
 */
public final class PasswordUtils {

    private PasswordUtils() {
    }

    public static String encrypt(String password) {
        // A null password gives the empty string instead of a digest.
        if (password == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking makes negative bytes positive, so -1 becomes 255 and prints as "ff"; 32
                // digest bytes give 64 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
