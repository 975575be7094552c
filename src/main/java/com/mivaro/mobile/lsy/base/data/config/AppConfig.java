/*
 * The app package's AppConfig under this package, adding CONFIG_KEY with the same value as
 * DEFAULT, "psc".
 */
package com.mivaro.mobile.lsy.base.data.config;

/**
 * 描述：应用的类型与渠道（即 com.mivaro.mobile.lsy.base.config.app.AppConfig）
 */
public class AppConfig extends com.mivaro.mobile.lsy.base.config.app.AppConfig {
    public static final String CONFIG_KEY = DEFAULT;

    private AppConfig() {
    }
}
