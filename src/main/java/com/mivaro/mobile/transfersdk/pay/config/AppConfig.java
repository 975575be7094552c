package com.mivaro.mobile.transfersdk.pay.config;

/**
 * Addresses of the transfer SDK for the environment that {@link SdkConfig} sets: the pay
 * service that its requests go to (baseUrl, host), the page whose loading ends a wap screen,
 * and the service protocol page. The hosts are those of the pay kernel's environments.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public String baseUrl;
    public String host;
    public String serviceProtocolUrl;
    /** A wap screen closes when it starts loading this page. */
    public String finishUrl = "https://www.pay.example/paysdk/h5/success.html";
    public String noSmsTipTitle = "收不到验证码？";

    private AppConfig() {
        setEnvironment("prd");
    }

    public static AppConfig getInstance() {
        return instance;
    }

    void setEnvironment(String environment) {
        String resBaseUrl;
        if ("pre".equals(environment)) {
            baseUrl = "https://sdkspre.paytest.example/sdkservice/";
            resBaseUrl = "https://respaypre.pay.example/";
        } else if ("prexg".equals(environment)) {
            baseUrl = "https://sdksprexg.paytest.example/sdkservice/";
            resBaseUrl = "https://resappprexg.paytest.example/";
        } else if ("sit".equals(environment) || "dev".equals(environment)) {
            baseUrl = "https://sdkssit.paytest.example/sdkservice/";
            resBaseUrl = "https://respaysit.pay.example/";
        } else {
            baseUrl = "https://sdks.pay.example/sdkservice/";
            resBaseUrl = "https://respay.pay.example/";
        }
        host = baseUrl;
        serviceProtocolUrl = resBaseUrl + "eppClientApp/protocol/serviceProtocol.htm";
    }
}
