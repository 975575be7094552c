package com.mivaro.mobile.rechargepaysdk.pay.config;

import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

/**
 * Addresses of the recharge SDK for the environment that {@link RechargeSdkConfig} sets: the
 * cashier's pay service (baseUrl) and the public key that the cashier request is encrypted
 * with, both taken from the cashier's {@link UrlConfig} of that environment.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public String baseUrl;
    public String encryptKey;
    public String noSmsTitle = "收不到验证码？";

    private AppConfig() {
        setEnvironment(RechargeSdkConfig.getInstance().getEnvironment());
    }

    public static AppConfig getInstance() {
        return instance;
    }

    void setEnvironment(String environment) {
        UrlConfig urlConfig = UrlConfig.getInstance();
        urlConfig.setEnvironment(environment);
        baseUrl = urlConfig.sdkServiceUrl;
        encryptKey = urlConfig.publicKey;
    }
}
