package com.mivaro.mobile.lsy.base.config;

/**
 * Values the lsy modules share.
 */
public final class LsyConstants {

    private LsyConstants() {
    }

    /**
     * The instalment (HSR) pay's signing page on the loan host, which the pay screen posts its form to. Taken from
     * the host when the class is first used, after the app has set it.
     */
    public static String WEB_BACKGROUND = UrlConfig.LOAN_BASE_URL + "hsr/sign.htm";
}
