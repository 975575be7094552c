package com.mivaro.service.ebuy.config;

/**
 * The "sit" environment's hosts: the production names on the test domain, "PASSPORT_SUNING_COM"
 * giving "https://passportsit.shop-test.example/" (see {@link PrdUrl}).
 */
public final class SitUrl {

    private SitUrl() {
    }

    public static void initSitUrl() {
        PrdUrl.apply("https://%ssit.shop-test.example/");
    }
}
