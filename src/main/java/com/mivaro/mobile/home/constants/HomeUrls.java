package com.mivaro.mobile.home.constants;

/**
 * Paths of the home floors' goods requests, on the domain that each request names (UrlConfig).
 */
public final class HomeUrls {

    private HomeUrls() {
    }

    /** Rank goods of the home page, on UrlConfig.HOME_DOMAIN. */
    public static final String HOME_PRODUCT_PATH = "queryHomeProducts.tk";
    /** Goods recommended near the store, on UrlConfig.HOME_DOMAIN. */
    public static final String LOCAL_RECOMMEND_PATH = "queryLocalRecommend.tk";
    /** Prices of floor goods, on UrlConfig.PRICE_DOMAIN. */
    public static final String PRODUCT_PRICE_PATH = "queryProductPrice.tk";
}
