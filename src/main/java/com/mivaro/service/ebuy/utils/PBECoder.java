package com.mivaro.service.ebuy.utils;

import android.util.Base64;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption (PBEWithMD5AndDES) of values put in addresses and files; the result
 * is URL-safe Base64. The salt is the first 8 bytes of the password's MD5, so a password always
 * gives the same key.
 */
public final class PBECoder {

    private static final String ALGORITHM = "PBEWithMD5AndDES";
    private static final int ITERATIONS = 100;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private PBECoder() {
    }

    public static String encode(String password, String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(UTF_8));
            byte[] salt = new byte[8];
            System.arraycopy(digest, 0, salt, 0, 8);
            SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password.toCharArray()));
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, ITERATIONS));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
