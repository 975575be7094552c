/*
 * Declares five constants, PAYSDK through UNFREEZESDK, with no fields or behavior.
 */
package com.mivaro.mobile.paysdk.kernel.config;

public enum SNPayCookieType {
    PAYSDK,
    AUTHSDK,
    IFAASDK,
    PWDSDK,
    UNFREEZESDK
}
