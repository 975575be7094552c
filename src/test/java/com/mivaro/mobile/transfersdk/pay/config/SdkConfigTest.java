/*
 * Checks that choosing an environment on SdkConfig rewrites the transfer addresses that AppConfig
 * holds, and that an empty name selects production.
 */
package com.mivaro.mobile.transfersdk.pay.config;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class SdkConfigTest {

    /**
     * SdkConfig is shared by every test, so each test ends by putting it back on "prd".
     */
    @After
    public void backToProduction() {
        SdkConfig.getInstance().setEnvironment("prd");
    }

    @Test
    public void transferAddressesFollowTheEnvironmentTheAppSets() {
        AppConfig config = AppConfig.getInstance();
        SdkConfig.getInstance().setEnvironment("pre");
        assertEquals("https://sdkspre.paytest.example/sdkservice/", config.baseUrl);
        // host follows baseUrl for the chosen environment and is not set on its own.
        assertEquals(config.baseUrl, config.host);
        assertEquals("https://respaypre.pay.example/eppClientApp/protocol/serviceProtocol.htm", config.serviceProtocolUrl);

        // the application passes "" for its production build
        SdkConfig.getInstance().setEnvironment("");
        assertEquals("https://sdks.pay.example/sdkservice/", config.baseUrl);
    }
}
