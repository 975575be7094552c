/*
 * Encrypts a string with the AesCipher singleton, picking the key from AppConfig.env: "pre" and
 * "prexg" share one key, "sit" has its own, and every other value gets the third key, which is
 * passed as both key arguments.
 */
package com.mivaro.mobile.psc.loginregister.utils;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.loginregister.AesCipher;

/**
 * 按当前环境选择密钥加密内容
 */

public class EnvEncryptHelper {

    public static String encrypt(String content) {
        String key;

        if (AppConfig.env.equals("pre") || AppConfig.env.equals("prexg")) {
            key = "PRE_AES_KEY_HERE";
        } else if (AppConfig.env.equals("sit")) {
            key = "SIT_AES_KEY_HERE";
        } else {
            key = "PRD_AES_KEY_HERE";
        }
        return AesCipher.getInstance().encrypt(content, key, key);
    }
}
