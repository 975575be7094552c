/*
 * Provides one shared AES encryptor and decryptor built from a fixed key. The key string is
 * encoded as GBK and fitted to 16 bytes. Two Cipher objects, one per direction, are created once
 * when the class loads and are reused by every call. Encrytor turns a string into GBK bytes and
 * encrypts them. Decryptor decrypts raw bytes and leaves any Base64 or text decoding to the
 * caller, as main does.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * AES加解密工具
 *
 */
public class EncrypAES {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 密钥
     */
    private static final String AES_PRIVATE_KEY = "YOUR_AES_KEY_16B";

    /**
     * Built eagerly at class load, so getInstance always returns this same object and the ciphers
     * are initialized once.
     */
    private static EncrypAES instance = new EncrypAES(AES_PRIVATE_KEY);

    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public static EncrypAES getInstance() {
        return instance;
    }

    private EncrypAES(String password) {
        Security.addProvider(Security.getProvider("SunJCE"));
        // A null password falls back to the built-in key.
        if (password == null) {
            password = AES_PRIVATE_KEY;
        }
        byte[] pri = null;
        try {
            pri = password.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
        }
        // 密钥截取或补零至16字节
        byte[] enCodeFormat = new byte[16];
        // Copies at most 16 bytes, giving a 128-bit AES key either way: a 20-byte key keeps its
        // first 16 bytes, and a 10-byte key leaves the last 6 bytes zero.
        for (int i = 0; i < pri.length && i < enCodeFormat.length; i++) {
            enCodeFormat[i] = pri[i];
        }
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
        try {
            // Both ciphers use the provider's default mode and padding for plain AES; each doFinal
            // call resets its cipher, so the same object serves repeated calls.
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        }
    }

    /**
     * 加密
     *
     * @param src
     * @return
     * @throws InvalidKeyException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public byte[] Encrytor(String src) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 19537, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] from = null;
        try {
            // GBK is the same charset the key uses; bytes returned by Decryptor need GBK decoding
            // to recover the original string.
            from = src.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {

        }

        // Returns raw ciphertext bytes; callers that need text have to encode them, for example
        // with Base64, the form main decodes for its sample.
        return encryptCipher.doFinal(from);

    }

    /**
     * 解密
     *
     * @param src
     * @return
     * @throws InvalidKeyException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public byte[] Decryptor(byte[] src) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 19538, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }


        // Expects the raw bytes produced by Encrytor, not Base64 text; input of the wrong length
        // or with bad padding reaches the caller as IllegalBlockSizeException or
        // BadPaddingException.
        return decryptCipher.doFinal(src);

    }


    public static void main(String[] args) throws Exception {
        if (PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 19539, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Encrypts a sample query string, then Base64-decodes a sample ciphertext and decrypts it
        // with the same shared instance.
        EncrypAES des = EncrypAES.getInstance();
        String test = "mobileLicense=12121222222222222222222222222222222222&channel=0&timstamp=20141222101822";
        byte[] b = des.Encrytor(test);

        String test2 = "9iOVU6G2J/Ir7rovoEEfOHPz5ePILiDjbhCEFMcoqrZ1QgcWGVGHSYVK7JoDCRJmxvf8CbnXsrEKqjzbe/sc2nFCsVXd3X3F7ptcWpptPSJA9gr7SxHZIlFOvjZFVno/";
        byte[] test3 = Base64.decodeBase64(test2.getBytes());
        byte[] b2 = des.Decryptor(test3);
    }

}
