package com.galvedor.lib.utils;

import android.util.Base64;

import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.constants.YxConstants.Encrypt;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The push library's encryption: a fresh AES key for each body, wrapped with the environment's
 * RSA public key; MD5 and Base64 for the plain form. Each method answers null on failure.
 */
public class EncryptUtils {

    private static final String TAG = "EncryptUtils";

    public static SecretKey generateAESKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(Encrypt.AES);
            generator.init(128);
            return generator.generateKey();
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[generateAESKey] " + e);
            return null;
        }
    }

    public static byte[] encryptByAES(String content, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance(Encrypt.AES);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(content.getBytes("UTF-8"));
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[encryptByAES] " + e);
            return null;
        }
    }

    /**
     * Encrypts with the public key of the environment set in GalveDorManager.
     */
    public static byte[] encryptByRSA(byte[] data) {
        byte[] keyBytes = publicKey();
        if (keyBytes == null) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance(Encrypt.RSA).generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(Encrypt.ECB_PKCS1_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[encryptByRSA] " + e);
            return null;
        }
    }

    /**
     * The RSA key for the current environment: one for production, one shared by pre and xgpre;
     * sit has none.
     */
    public static byte[] publicKey() {
        String env = GalveDorManager.getEnvConfig();
        if ("sit".equals(env)) {
            return null;
        }
        return "pre".equals(env) || "xgpre".equals(env) ? Encrypt.RAS_PUBLIC_KEY_PRE_XGPRE : Encrypt.RSA_PUBLIC_KEY_PRD;
    }

    public static String encodeMD5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[encodeMD5] " + e);
            return null;
        }
    }

    public static String encodeBase64(String content) {
        try {
            return encodeBase64(content.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
