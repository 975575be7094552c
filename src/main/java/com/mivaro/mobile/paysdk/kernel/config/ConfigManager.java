package com.mivaro.mobile.paysdk.kernel.config;

/**
 * Settings of the kernel that the pay switches decide, such as whether the security keyboard is
 * offered.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private boolean supportSecurityKeyboard = true;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setSupportSecurityKeyboard(boolean support) {
        supportSecurityKeyboard = support;
    }

    public boolean isSupportSecurityKeyboard() {
        return supportSecurityKeyboard;
    }

    public boolean isOfflineMode() {
        return KernelConfig.isOfflineMode();
    }

    /** Whether the pay switches ask for the password to be encrypted here (the state-secret algorithm). */
    public boolean isEncryptEnabled() {
        return com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig.isStateSecretAlgorithm();
    }
}
