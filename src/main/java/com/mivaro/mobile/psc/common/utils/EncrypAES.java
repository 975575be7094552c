/*
 * Holds one shared pair of AES ciphers, one for encryption and one for decryption, built once from
 * a key string. The key string is GBK-encoded and then cut or zero-padded to 16 bytes. Callers get
 * the object through getInstance, turn a GBK string into cipher bytes with Encrytor, and turn
 * cipher bytes back with Decryptor. Neither method applies Base64, so callers handle any text form
 * of the bytes themselves. Cipher.getInstance("AES") uses the provider's default mode and padding,
 * and every call reuses the same two cipher objects.
 */
package com.mivaro.mobile.psc.common.utils;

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
 * Description: AES算法加密明文
 * Remarks: 1. AES算法可选用128bit、192bit、和256bit密钥加解密
 * 2. 128bit密钥密钥Byte[]长度=4*4=16            16*8=128
 * 3. 192bit密钥密钥Byte[]长度=4*6=24            24*8=192
 * 4. 256bit密钥密钥Byte[]长度=4*8=32            32*8=256
 * 此处密钥按GBK编码后截取或补零至16字节(128bit)
 */
public class EncrypAES {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created during class initialization, so the key and ciphers are ready before any getInstance
     * call.
     */
    private static EncrypAES instance = new EncrypAES("YOUR_AES_KEY");
    private static final String AES_PRIVATE_KEY = "YOUR_AES_KEY";
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public static EncrypAES getInstance() {
        return instance;

    }

    private EncrypAES(String strDefaultKey) {
        // Registers the SunJCE provider with the security framework when that provider is present.
        Security.addProvider(Security.getProvider("SunJCE"));
        SecretKeySpec key;
        try {

            // A null key falls back to the class constant.
            if (null == strDefaultKey) {
                strDefaultKey = AES_PRIVATE_KEY;
            }
            byte[] bytes = null;
            try {
                bytes = strDefaultKey.getBytes("GBK");
            } catch (UnsupportedEncodingException ignored) {
            }
            // A zero-filled 16-byte array sets a 128-bit key. For example, a 10-byte GBK key gives
            // 10 key bytes followed by 6 zero bytes, while a 20-byte key keeps only its first 16
            // bytes.
            byte[] bytes_Sffix = new byte[128 / 8];
            int i;
            for (i = 0; i < bytes.length && i < bytes_Sffix.length; ++i) {
                bytes_Sffix[i] = bytes[i];
            }

            // The encrypt and decrypt ciphers are both built from this one key, so Decryptor
            // reverses only what Encrytor produced.
            key = new SecretKeySpec(bytes_Sffix, "AES");
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
        }

    }

    /**
     * Turns the string into GBK bytes and encrypts them in one doFinal pass; the result is raw
     * bytes, not text.
     */
    public byte[] Encrytor(String str) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 32696, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] strBytes = null;
        try {
            strBytes = str.getBytes("GBK");
        } catch (UnsupportedEncodingException ignored) {
        }
        // doFinal resets the cipher afterwards, which lets the same object serve the next call.
        return encryptCipher.doFinal(strBytes);

    }

    public byte[] Decryptor(byte[] buff) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buff}, this, changeQuickRedirect, false, 32697, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // The input must be the raw bytes made with the same key; ciphertext stored as Base64 has
        // to be decoded first, as main does.
        return decryptCipher.doFinal(buff);
    }

    /**
     * Sample run that encrypts a query-string-like value and decrypts a Base64-decoded ciphertext;
     * both results are discarded.
     */
    public static void main(String[] args) throws Exception {
        if (PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 32698, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        EncrypAES encrypAES = EncrypAES.getInstance();
        encrypAES.Encrytor("mobileLicense=12121222222222222222222222222222222222&channel=0&timstamp=20141222101822");

        encrypAES.Decryptor(Base64.decodeBase64("9iOVU6G2J/Ir7rovoEEfOHPz5ePILiDjbhCEFMcoqrZ1QgcWGVGHSYVK7JoDCRJmxvf8CbnXsrEKqjzbe/sc2nFCsVXd3X3F7ptcWpptPSJA9gr7SxHZIlFOvjZFVno/".getBytes()));
    }
}
