/*
 * Encrypts and decrypts text with AES, using the bytes of the key string directly as the key and
 * the provider's default "AES" transformation. encrypt turns the text into bytes, runs
 * encryptBytes and encodes the result with CardbinRequester.encode. decrypt reverses this with
 * CardbinRequester.decode, decryptBytes and new String. The byte helpers log failures and return
 * null, while the public methods return empty input unchanged and turn any exception they catch
 * into an empty string.
 */
package com.mivaro.mobile.epa.symencrypt;

import android.text.TextUtils;

import com.mivaro.mobile.epa.symencrypt.util.CardbinRequester;
import com.mivaro.mobile.epa.symencrypt.util.SalaryInfoPresenter;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密类，数据安全
 */
public class AesCrypto {
    /**
     * 数据加密：先使用AES加密，再将字节数组编码为字符串。
     *
     * @param key     密钥
     * @param content 待加密文本
     * @return 加密后结果；内容为空时原样返回，出错时返回空串
     */
    public static String encrypt(String key, String content) {
        String result = content;
        if (!TextUtils.isEmpty(content)) {
            try {
                // getBytes here and new String in decrypt both use the platform default charset,
                // so text round-trips only when both sides share it.
                byte[] encrypt = content.getBytes();
                result = CardbinRequester.encode(encryptBytes(key, encrypt));
            } catch (Exception e) {
                SalaryInfoPresenter.logException(e);
                result = "";
            }
        }
        return result;
    }

    /**
     * AES加密
     *
     * @param key        密钥
     * @param encryptStr 待加密字节串
     * @return 加密后字节序列
     */
    private static byte[] encryptBytes(String key, byte[] encryptStr) {
        byte[] result = null;
        SecretKey seckey;

        try {
            // AES needs a key of 16, 24 or 32 bytes; any other length makes init throw, and the
            // catch below then returns null, as it does for a null key.
            seckey = new SecretKeySpec(key.getBytes(), "AES");
            /* 生成密码 */
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, seckey);
            /*取得加密后的字节码 */
            result = cipher.doFinal(encryptStr);
        } catch (Exception e) {
            SalaryInfoPresenter.logException(e);
        }
        return result;
    }

    /**
     * 数据解密
     *
     * @param key        密钥
     * @param encryptStr 待解密文本
     * @return 解密后文本；内容为空时原样返回，出错时返回空串
     */
    public static String decrypt(String key, String encryptStr) {
        String result = encryptStr;
        if (!TextUtils.isEmpty(encryptStr)) {
            byte[] encrypt;
            byte[] byteArray;
            try {
                final byte[] decode = CardbinRequester.decode(encryptStr);
                encrypt = decode;
                byteArray = decryptBytes(key, encrypt);
                // When decryptBytes fails it returns null, and new String(null) then throws
                // NullPointerException, which the catch turns into "".
                result = new String(byteArray);
            } catch (Exception e) {
                SalaryInfoPresenter.logException(e);
                result = "";
            }
        }
        return result;
    }

    /**
     * AES解密
     *
     * @param key        密钥
     * @param encryptStr 待解密字节串
     * @return 解密后字节序列
     */
    private static byte[] decryptBytes(String key, byte[] encryptStr) {
        byte[] result = null;
        SecretKey seckey = null;
        try {
            seckey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, seckey);
            result = cipher.doFinal(encryptStr);
        } catch (Exception e) {
            SalaryInfoPresenter.logException(e);
        }
        return result;
    }
}
