package com.mivaro.mobile.rechargepaysdk.pay.config;

/**
 * Settings of the recharge SDK that the host app gives at start: which app it runs in, the
 * environment (dev / sit / pre / prexg / prd) whose addresses {@link AppConfig} holds, and
 * whether the SDK logs.
 */
public class RechargeSdkConfig {
    private static final RechargeSdkConfig instance = new RechargeSdkConfig();

    private AccessApp accessApp = AccessApp.EPA;
    private String environment = "prd";
    private boolean debuggable;

    private RechargeSdkConfig() {
    }

    public static RechargeSdkConfig getInstance() {
        return instance;
    }

    public RechargeSdkConfig setAccessApp(AccessApp accessApp) {
        this.accessApp = accessApp;
        return this;
    }

    public AccessApp getAccessApp() {
        return accessApp;
    }

    /**
     * Also points {@link AppConfig} at the addresses of that environment.
     */
    public RechargeSdkConfig setEnvironment(String environment) {
        this.environment = environment;
        AppConfig.getInstance().setEnvironment(environment);
        return this;
    }

    public String getEnvironment() {
        return environment;
    }

    public RechargeSdkConfig setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public boolean isLogEnabled() {
        return debuggable;
    }
}
