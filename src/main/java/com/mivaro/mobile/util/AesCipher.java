/*
 * Keeps one shared AES cipher object, created by the static initializer when the class loads,
 * whose key is the first 16 GBK bytes of the key text, padded with zeros. getInstance returns that
 * shared object, and encrypt runs its encrypt cipher over a whole byte array in one doFinal call.
 */
package com.mivaro.mobile.util;

import android.text.TextUtils;


import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Read by the static initializer at class load; getInstance assigns it afterwards.
     */
    private static String key;
    private static AesCipher instance;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    private AesCipher(String mkey) {
        Security.addProvider(Security.getProvider("SunJCE"));
        // Null or empty key text falls back to a fixed default string.
        String param = TextUtils.isEmpty(mkey) ? "AES_KEY_PLACEHOLDER" : mkey;
        byte[] keySrc = null;
        try {
            keySrc = param.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {

        }
        // 密钥取前16字节，不足补0
        byte[] src = new byte[16];
        if (keySrc!=null){
            // Copies at most 16 bytes: "abc" fills bytes 0-2 and leaves 13 zeros, while a 20-byte
            // key loses its last 4 bytes.
            int length = keySrc.length >= src.length ? src.length : keySrc.length;
            for (int i=0;i<length;i++) {
                src[i] = keySrc[i];
            }
            SecretKeySpec keySpec = new SecretKeySpec(src, "AES");
            try {
                // Plain "AES" takes the provider's default mode and padding. Setup exceptions are
                // swallowed, which leaves both ciphers null.
                this.encryptCipher = Cipher.getInstance("AES");
                this.encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
                this.decryptCipher = Cipher.getInstance("AES");
                this.decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
            }catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeyException e){
            }

        }

    }

    /**
     * Stores mkey in key and returns the instance built at class load; no new cipher is made.
     */
    public static AesCipher getInstance(String mkey) {
        key = mkey;
        return instance;
    }

    public byte[] encrypt(byte[] content) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Throws NullPointerException if cipher setup failed in the constructor.
        byte[] encrypted = this.encryptCipher.doFinal(content);
        return encrypted;
    }

    static {
        // Runs once, when the class initializes, before any static method call completes.
        instance = new AesCipher(key);
    }
}
