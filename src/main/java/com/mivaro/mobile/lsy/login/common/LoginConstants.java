/*
 * Reads the login channel and theme from the default app config once, when the class is first
 * initialised; each constant makes its own query, and later config changes do not reach them.
 */
package com.mivaro.mobile.lsy.login.common;

import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfigQuery;

/**
 * 描述：登录请求带的渠道与主题（本应用的设置，见 AppConfigQuery）
 */
public final class LoginConstants {
    public static final String CHANNEL = new AppConfigQuery(AppConfig.DEFAULT).query().getLoginChannel();
    public static final String THEME = new AppConfigQuery(AppConfig.DEFAULT).query().getLoginTheme();

    private LoginConstants() {
    }
}
