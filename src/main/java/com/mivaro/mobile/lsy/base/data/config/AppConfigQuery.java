/*
 * The app package's AppConfigQuery under this package; it adds nothing and passes the key to its
 * parent.
 */
package com.mivaro.mobile.lsy.base.data.config;

/**
 * 描述：按应用取其设置（即 com.mivaro.mobile.lsy.base.config.app.AppConfigQuery）
 */
public class AppConfigQuery extends com.mivaro.mobile.lsy.base.config.app.AppConfigQuery {

    public AppConfigQuery(String key) {
        super(key);
    }
}
