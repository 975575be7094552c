package com.mivaro.statistics.crypto;

import android.util.Base64;

import com.mivaro.statistics.encoding.Charsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of a report's values with a per-report key of 16, 24 or 32 characters; Base64 text out.
 */
public final class AesCipher {

    private static final AesCipher INSTANCE = new AesCipher();

    public static AesCipher getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(Charsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal((text == null ? "" : text).getBytes(Charsets.UTF_8)), Base64.NO_WRAP);
    }
}
