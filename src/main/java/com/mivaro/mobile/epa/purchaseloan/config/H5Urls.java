/*
 * Supplies fixed bridge URLs, each made of a scheme, a host and a type marker joined by slashes,
 * through getters on the single INSTANCE.
 */
package com.mivaro.mobile.epa.purchaseloan.config;

/**
 * 消费金融H5页面地址定义.
 *
 */

public final class H5Urls {

    private static String HOST = "bridge.h5tonative.example";

    private static String DHB_PARAM = "type=DHB";

    private static String ZHIMA_PARAM = "type=ZHIMA";

    private static String SJMH_PARAM = "type=SJMH";

    /**
     * The type marker sits in the path, not after a question mark; HOST must stay declared above
     * these fields because they are built from it when the class loads.
     */
    private static String dhbUrl = "https://" + HOST + "/" + DHB_PARAM;

    private static final String ZHIMA_URL = "https://" + HOST + "/" + ZHIMA_PARAM;

    private static String sjmhUrl = "https://" + HOST + "/" + SJMH_PARAM;

    /**
     * These two are written out in full, so changing HOST does not update them.
     */
    private static String doneThenCloseUrl = "https://bridge.h5tonative.example/type=doneThenClose";

    private static String lydGoBackUrl = "https://bridge.h5tonative.example/type=LYDGoBack";

    public static final H5Urls INSTANCE;

    /* private constructor. */
    private H5Urls() {}

    public final String getDhbUrl() {
        return dhbUrl;
    }

    public final String getZhimaUrl() {
        return ZHIMA_URL;
    }

    public final String getSjmhUrl() {
        return sjmhUrl;
    }

    public final String getDoneThenCloseUrl() {
        return doneThenCloseUrl;
    }

    public final String getLydGoBackUrl() {
        return lydGoBackUrl;
    }

    static {
        INSTANCE = new H5Urls();
    }
}
