/*
 * Encrypts and decrypts strings with AES-128 in CBC mode with PKCS5 padding, using a fixed key and
 * IV taken from two string constants, and carries the ciphertext as Base64 text. The encode
 * methods turn text into bytes, encrypt them in aes128 and Base64-encode the result. The decode
 * methods reverse those steps. The "safe" pair also swaps the Base64 characters + / = for ( ) * so
 * the text can travel where those symbols clash. Each method first asks PatchProxy whether a hot
 * patch handles the call, and returns the patch's result if so.
 */
package com.mivaro.mobile.ebuy.snsdk.net.security;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.org.Base64Helper;
import com.mivaro.org.ByteStringUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * Turned into bytes by ByteStringUtils.getBytes on each call; aes128 rejects any key that does
     * not come to exactly 16 bytes, so every public method would then throw SecurityException.
     */
    private static final String CIPHER = "YOUR_AES_KEY_16B";
    /**
     * Used as the CBC IV; AES needs 16 bytes here, or cipher.init fails and aes128 throws
     * SecurityException.
     */
    private static final String OFFSET = "YOUR_AES_IV_16BY";
    private static final String CIPHER_MODE = "AES/CBC/PKCS5Padding";
    private static final String ENCRYPT_ALGORITHM = "AES";
    /**
     * Patch hook passed to every PatchProxy.proxy call below; the number in each call tells the
     * methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] STANDARD_ENCODE_TABLE = {'+', '/', '='};
    private static final byte[] SAFE_ENCODE_TABLE = {'(', ')', '*'};


    /**
     * AES 128 加解密
     *
     * @param data 加密数据   解密数据需要先通过base64解密
     * @param aesKey AES密钥
     * @param iv 初始向量
     * @param mode 加解密模式：Cipher.ENCRYPT_MODE   Cipher.DECRYPT_MODE
     * @return 返回加解密结果
     * @throws SecurityException 内部发生异常时抛出SecurityException
     */
    public static byte[] aes128(byte[] data, byte[] aesKey, byte[] iv, int mode) {
        // When a patch reports isSupported, its result replaces the whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, aesKey, iv, new Integer(mode)}, null, changeQuickRedirect, true, 6263, new Class[]{byte[].class, byte[].class, byte[].class, Integer.TYPE}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // Any failure inside this block, including the two argument checks below, bad padding and
        // a wrong IV length, reaches the caller as a SecurityException that wraps the cause.
        try {
            if (aesKey == null || aesKey.length != 16) throw new IllegalArgumentException("AES key length must be 128 bit");
            // Only the two javax.crypto mode constants are allowed, so WRAP_MODE and UNWRAP_MODE
            // are rejected before a Cipher is created.
            if (mode != Cipher.DECRYPT_MODE && mode != Cipher.ENCRYPT_MODE) throw new IllegalArgumentException("AES mode must be Cipher.DECRYPT_MODE or Cipher.ENCRYPT_MODE");
            SecretKeySpec key = new SecretKeySpec(aesKey, ENCRYPT_ALGORITHM);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // A new Cipher is made for each call, so no cipher state is shared between threads.
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(mode, key, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new SecurityException(e);
        }
    }

    /**
     * 解密
     */
    public static String decodeBase64AES(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6264, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The input must be plain Base64 of the ciphertext; decrypted bytes are turned back into
        // text by ByteStringUtils.newString, which pairs with getBytes in encodeAESBase64.
        byte[] data = Base64Helper.decode(str);
        return ByteStringUtils.newString(aes128(data, ByteStringUtils.getBytes(CIPHER), ByteStringUtils.getBytes(OFFSET), Cipher.DECRYPT_MODE));
    }

    /**
     * 加密
     */
    public static String encodeAESBase64(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6265, new Class[]{String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : Base64Helper.encode(aes128(ByteStringUtils.getBytes(str), ByteStringUtils.getBytes(CIPHER), ByteStringUtils.getBytes(OFFSET), Cipher.ENCRYPT_MODE));
    }

    /**
     * 解密
     */
    public static String decodeSafeBase64AES(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6266, new Class[]{String.class}, String.class);
        // Undoes encodeAESSafeBase64: the symbols are restored first, then the text is
        // Base64-decoded and decrypted.
        return proxyResult.isSupported ? (String) proxyResult.result : ByteStringUtils.newString(aes128(Base64Helper.decode(revertSpecialChar(str)), ByteStringUtils.getBytes(CIPHER), ByteStringUtils.getBytes(OFFSET), Cipher.DECRYPT_MODE));
    }

    /**
     * 加密
     */
    public static String encodeAESSafeBase64(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6267, new Class[]{String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : replaceSpecialChar(Base64Helper.encode(aes128(ByteStringUtils.getBytes(str), ByteStringUtils.getBytes(CIPHER), ByteStringUtils.getBytes(OFFSET), Cipher.ENCRYPT_MODE)));
    }

    private static String replaceSpecialChar(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6268, new Class[]{String.class}, String.class);
        // Example: "ab+/cd==" becomes "ab()cd**". The round trip is exact only while the Base64
        // text holds no ( ) or * of its own.
        return proxyResult.isSupported ? (String) proxyResult.result : str.replace("+", "(").replace("/", ")").replace("=", "*");
    }

    private static String revertSpecialChar(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6269, new Class[]{String.class}, String.class);
        // Inverse of replaceSpecialChar: "ab()cd**" returns to "ab+/cd==".
        return proxyResult.isSupported ? (String) proxyResult.result : str.replace("(", "+").replace(")", "/").replace("*", "=");
    }
}
