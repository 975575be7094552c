package com.mivaro.service.ebuy.config;

/**
 * The "prexg" environment's hosts: the production names on the test domain, "PASSPORT_SUNING_COM"
 * giving "https://passportprexg.shop-test.example/" (see {@link PrdUrl}).
 */
public final class PreXGUrl {

    private PreXGUrl() {
    }

    public static void initPreUrl() {
        PrdUrl.apply("https://%sprexg.shop-test.example/");
    }
}
