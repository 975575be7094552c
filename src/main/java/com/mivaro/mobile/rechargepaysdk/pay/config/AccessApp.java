package com.mivaro.mobile.rechargepaysdk.pay.config;

/**
 * The app that the recharge SDK is embedded in, with its id and name.
 */
public enum AccessApp {

    EPA(1, "示例钱包"),
    SNEG(2, "示例商城"),
    SNTV(3, "示例电视"),
    SNHL(4, "示例通信"),
    SNSL(5, "示例差旅");

    private final int appId;
    private final String appName;

    AccessApp(int appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }
}
