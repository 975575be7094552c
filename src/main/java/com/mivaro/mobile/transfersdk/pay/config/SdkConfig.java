package com.mivaro.mobile.transfersdk.pay.config;

/**
 * Settings of the transfer SDK that the host app gives at start: which app it runs in, the
 * environment (dev / sit / pre / prexg / prd) whose addresses {@link AppConfig} holds, and
 * whether the SDK logs.
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    private AccessApp accessApp = AccessApp.EPA;
    private String environment = "prd";
    private boolean debuggable;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public SdkConfig setAccessApp(AccessApp accessApp) {
        this.accessApp = accessApp;
        return this;
    }

    public AccessApp getAccessApp() {
        return accessApp;
    }

    /**
     * Also points {@link AppConfig} at the addresses of that environment.
     */
    public SdkConfig setEnvironment(String environment) {
        this.environment = environment;
        AppConfig.getInstance().setEnvironment(environment);
        return this;
    }

    public String getEnvironment() {
        return environment;
    }

    public SdkConfig setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public boolean isLogEnabled() {
        return debuggable;
    }
}
