/*
 * Builds the auto-login parameters for one login type: the channel stays null until withDefaults
 * queries the default app config for it, and build turns a still-null channel into an empty
 * string.
 */
package com.mivaro.mobile.lsy.base.auth.param;

import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfigQuery;

/**
 * 描述：自动登录的参数：登录渠道（build 的结果交给 UserService.autoLogin）
 */
public class AutoLoginParamsBuilder {

    private final AutoLoginType type;
    private String channel;

    public AutoLoginParamsBuilder(AutoLoginType type) {
        this.type = type;
    }

    /** The app's login channel, unless one was set. */
    public AutoLoginParamsBuilder withDefaults() {
        // Only an unset channel is filled; a null query result leaves it null, so the next call
        // queries again.
        if (channel == null) {
            channel = new AppConfigQuery(AppConfig.DEFAULT).query().getLoginChannel();
        }
        return this;
    }

    public String build() {
        return channel == null ? "" : channel;
    }

    public AutoLoginType getType() {
        return type;
    }
}
