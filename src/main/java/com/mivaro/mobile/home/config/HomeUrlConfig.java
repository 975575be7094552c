package com.mivaro.mobile.home.config;

/**
 * Path of the rank products request, on UrlConfig.BASE_URL.
 */
public final class HomeUrlConfig {

    private HomeUrlConfig() {
    }

    public static final String RANK_PRODUCT_URL = "home/queryRankProducts.tk";
}
