package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.pay.common.utils.EncryptUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Encrypts a request body with the pay service's public key (the recharge environment's encryptKey),
 * as the cashier does.
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static String encrypt(String data, String publicKey) throws GeneralSecurityException, UnsupportedEncodingException {
        return EncryptUtil.encrypt(data, publicKey);
    }
}
