package com.mivaro.mobile.lsy.base.config.app;

/**
 * 描述：应用的类型与渠道。本应用（门店采购）不是 mall、masterplus 或 b2cpos 中的任何一种，
 * 那些类型专有的水印、POS 全屏等都不开
 */
public class AppConfig {
    /** The key of this app's settings in AppConfigQuery. */
    public static final String DEFAULT = "psc";
    public static final String APP_TYPE = "psc";
    public static final String APP_FLAVOR = "psc";
    /** The user code of the app when the user has none of their own. */
    public static final String DEFAULT_USER_CODE = "psc";
    public static String appType = APP_TYPE;
    public static String appChannel = "psc";

    protected AppConfig() {
    }
}
