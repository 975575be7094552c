package com.mivaro.oneplayer.commonutils;

/**
 * Build-time settings of the player SDK. ENVIRONMENT is one of "sit", "prd" and "xg" (see
 * AppConfig); this build is a production one.
 */
public final class SdkBuildConfig {
    public static final String ENVIRONMENT = "prd";

    private SdkBuildConfig() {
    }
}
