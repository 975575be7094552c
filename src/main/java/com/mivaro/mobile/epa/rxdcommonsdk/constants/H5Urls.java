/*
 * Builds two fixed H5 entry URLs from a shared host and type parameters, and returns them through
 * the single INSTANCE.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class H5Urls {
    public static final H5Urls INSTANCE = new H5Urls();

    private H5Urls() {
    }

    // ---------------------------------------- H5 URL ----------------------------------------

    private static String host = "h5tonative.example";
    private static String dhbParam = "type=DHB";
    private static String zhimaParam = "type=ZHIMA";

    /**
     * Static fields are set in declaration order, so this concatenation needs host and the params
     * declared above it; placed before host, it would contain the text 'null'.
     */
    private static String dhbUrl = "https://" + host + "/" + dhbParam;
    private static String zhimaUrl = "https://" + host + "/" + zhimaParam;

    public String getDhbUrl() {
        return dhbUrl;
    }
    public String getZhimaUrl() {
        return zhimaUrl;
    }
}
