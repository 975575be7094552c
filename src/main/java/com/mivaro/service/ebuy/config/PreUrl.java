package com.mivaro.service.ebuy.config;

/**
 * The "pre" environment's hosts: the production names on the test domain, "PASSPORT_SUNING_COM"
 * giving "https://passportpre.shop-test.example/" (see {@link PrdUrl}).
 */
public final class PreUrl {

    private PreUrl() {
    }

    public static void initPreUrl() {
        PrdUrl.apply("https://%spre.shop-test.example/");
    }
}
