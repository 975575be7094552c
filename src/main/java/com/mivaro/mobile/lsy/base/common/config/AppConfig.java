/*
 * Adds tag and label aliases of inherited constants and a mutable channel that starts as "psc";
 * the private constructor blocks instances from outside.
 */
package com.mivaro.mobile.lsy.base.common.config;

/**
 * 描述：应用的标记与渠道（取自 com.mivaro.mobile.lsy.base.config.app.AppConfig）
 */
public class AppConfig extends com.mivaro.mobile.lsy.base.config.app.AppConfig {
    public static final String APP_TAG = APP_TYPE;
    public static final String APP_LABEL = APP_FLAVOR;
    public static final String CHANNEL = "psc";
    public static String channel = CHANNEL;

    private AppConfig() {
    }
}
