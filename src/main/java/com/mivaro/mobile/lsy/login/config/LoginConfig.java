/*
 * Takes the app's channel and type as constants when the class is initialised; the mutable copies
 * start equal to them and may be reassigned.
 */
package com.mivaro.mobile.lsy.login.config;

import com.mivaro.mobile.lsy.base.config.app.AppConfig;

/**
 * 描述：注册与校验请求带的渠道与应用编码（本应用的渠道与类型）
 */
public final class LoginConfig {
    public static final String CHANNEL = AppConfig.appChannel;
    public static final String APP_CODE = AppConfig.APP_TYPE;
    public static String channel = CHANNEL;
    public static String appCode = APP_CODE;

    private LoginConfig() {
    }
}
