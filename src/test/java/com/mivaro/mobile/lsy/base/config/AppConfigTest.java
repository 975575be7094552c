/*
 * Checks that one call to AppConfig.setEnvironment rewrites the environment name and the static
 * addresses of both AppConfig and UrlConfig, and that an empty or unrecognised name gives the
 * production addresses. The tests change static state shared by the whole run, so the @After
 * method sets "prd" again after each one.
 */
package com.mivaro.mobile.lsy.base.config;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class AppConfigTest {

    @After
    public void backToProduction() {
        AppConfig.setEnvironment("prd");
    }

    @Test
    public void environmentSetsTheAddressesOfAppConfigAndUrlConfigAlike() {
        AppConfig.setEnvironment("pre");
        assertEquals("pre", AppConfig.environment);
        assertEquals("pre", AppConfig.env);
        assertEquals("https://lsypre.shop-test.example/", AppConfig.BASE_URL);
        assertEquals("https://lsypre.shop-test.example/order/", AppConfig.ORDER_BASE_URL);
        assertEquals("pre", UrlConfig.ENV);
        assertEquals(AppConfig.BASE_URL, UrlConfig.BASE_URL);
        assertEquals("https://lsypre.shop-test.example/h5/", UrlConfig.H5_BASE_URL);
    }

    @Test
    public void anEmptyOrUnknownEnvironmentIsProduction() {
        AppConfig.setEnvironment("sit");
        // The empty name comes after another one, so the assertions show that it switches back to
        // production rather than keeping the earlier choice.
        AppConfig.setEnvironment("");
        assertEquals("prd", AppConfig.environment);
        assertEquals("https://lsy.shop.example/", UrlConfig.BASE_URL);
        AppConfig.setEnvironment("uat");
        assertEquals("prd", UrlConfig.environment);
        assertEquals("https://lsy.shop.example/account/", AppConfig.ACCOUNT_BASE_URL);
    }
}
