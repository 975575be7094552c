package com.mivaro.mobile.paysdk.pay.common.utils;

/** The request body's RSA encryption under the name its requests use (EncryptUtil holds it). */
public class PublicKeyEncryptUtil extends EncryptUtil {
}
