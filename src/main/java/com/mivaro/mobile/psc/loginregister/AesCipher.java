/*
 * Encrypts a password string with AES in CBC mode with PKCS5 padding, using a key and IV supplied
 * by the caller, and returns the ciphertext as text produced by HexEncoder. The class holds no
 * state and hands out one lazily created instance.
 */
package com.mivaro.mobile.psc.loginregister;

import android.util.Log;

import com.mivaro.mobile.psc.loginregister.suning.HexEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * RD:密码的加密方法
 */
public class AesCipher {
    private static AesCipher instance = null;

    private AesCipher() {

    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    /**
     * The key and IV strings are converted with the platform default charset. They must yield 16,
     * 24 or 32 key bytes and 16 IV bytes, or init throws and the empty string is returned. Padding
     * always adds bytes: a 5-byte password encrypts to 16 bytes, and a 16-byte one to 32.
     */
    public String encrypt(String strPwd, String secretKey, String iv) {
        String result = "";
        try {

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = secretKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(strPwd.getBytes("utf-8"));
            result = new HexEncoder().toHex(encrypted);
        } catch (Exception e) {
            Log.e("AesCipher", e.getMessage());
        }
        return result;
    }
}
