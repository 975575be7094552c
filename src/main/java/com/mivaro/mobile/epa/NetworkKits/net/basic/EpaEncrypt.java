package com.mivaro.mobile.epa.NetworkKits.net.basic;

import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Encrypts request data with the session's random password, the one that is exchanged with the
 * server (password-based encryption, PBEWithMD5AndDES): Base64 of an 8-byte salt followed by the
 * cipher text.
 */
public class EpaEncrypt {
    private static final String ALGORITHM = "PBEWithMD5AndDES";
    private static final int ITERATIONS = 100;
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String randomPass;

    /** A new random password of 16 letters and digits, kept for the encryption that follows. */
    public static synchronized String createRandomPass() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        randomPass = sb.toString();
        return randomPass;
    }

    public static synchronized boolean hasRandomPass() {
        return !TextUtils.isEmpty(randomPass);
    }

    /** data encrypted with the random password (a new one when there is none); "" on failure. */
    public static String pbeLocalEncrypt(String data) {
        String pass;
        synchronized (EpaEncrypt.class) {
            pass = hasRandomPass() ? randomPass : createRandomPass();
        }
        try {
            byte[] salt = new byte[8];
            RANDOM.nextBytes(salt);
            SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(pass.toCharArray()));
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, ITERATIONS));
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            byte[] out = new byte[salt.length + encrypted.length];
            System.arraycopy(salt, 0, out, 0, salt.length);
            System.arraycopy(encrypted, 0, out, salt.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }
}
