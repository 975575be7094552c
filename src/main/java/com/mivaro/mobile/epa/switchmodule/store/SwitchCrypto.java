/*
 * Encrypts a single text field with RSA through RSAEncrypt.encryptByFTISPublicKey, passing along
 * whether the configured network type is PRD.
 */
package com.mivaro.mobile.epa.switchmodule.store;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 开关模块专用加密类
 */
public class SwitchCrypto {
    /**
     * 使用FTIS的公钥，对字段进行加密。
     *
     * @param rawtext 待加密内容
     * @return 通过RSA加密后的密文。
     */
    public static String encrypt(String rawtext) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Null or empty input returns null without calling RSA, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(rawtext)) {
            return null;
        }
        // The flag is true only when Environment_Config.mNetType equals NetType.PRD, and any
        // checked crypto or IO failure propagates to the caller.
        return RSAEncrypt.encryptByFTISPublicKey(rawtext,
                Environment_Config.NetType.PRD.equals(Environment_Config.mNetType));
    }

}
