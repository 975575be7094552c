/*
 * Encrypts a text with a key string and returns one line of Base64. It is visible only inside this
 * package, and a cipher failure or a null text or key reaches the caller as an exception.
 */
package com.mivaro.mobile.lsy.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：按密钥加密一段文本：AES（ECB、PKCS5 填充），密钥取该密钥串 SHA-256 的前 16 字节，结果为 Base64
 */
final class SecretEncoder {

    private SecretEncoder() {
    }

    static String encode(String text, String key) throws Exception {
        // SHA-256 yields 32 bytes, and keeping the first 16 gives an AES-128 key of fixed length
        // whatever the key string's length.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
