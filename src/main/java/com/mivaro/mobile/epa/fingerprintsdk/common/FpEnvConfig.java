package com.mivaro.mobile.epa.fingerprintsdk.common;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * Where the fingerprint-pay service answers: the epa SDKs' basic server of the current environment;
 * each request names its service (serviceCode).
 */
public class FpEnvConfig {
    private static FpEnvConfig instance;

    public String fpPayUrl;

    public static synchronized FpEnvConfig getInstance() {
        if (instance == null) {
            instance = new FpEnvConfig();
        }
        instance.fpPayUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);
        return instance;
    }
}
