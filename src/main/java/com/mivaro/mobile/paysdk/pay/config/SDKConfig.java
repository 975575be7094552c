package com.mivaro.mobile.paysdk.pay.config;

/** The SDK service configuration under the name the password requests use (UrlConfig holds it). */
public class SDKConfig {

    public static UrlConfig getInstance() {
        return UrlConfig.getInstance();
    }
}
