package com.mivaro.mobile.paysdk.kernel.utils;

/** The request body's encryption under the name the loan requests use (AesCipherUtil holds it). */
public class KernelEncryptUtil extends AesCipherUtil {

    /** The body encrypted with the payment's client key. */
    public static String encryptData(String data) {
        return encrypt(data);
    }

    /** The payment's client key, made on first use; the server gets it in the body. */
    public static String getClientKey() {
        return getOrCreateKey();
    }
}
