/*
 * Builds an app's settings from one key. query wraps the key in a Settings, and each getter makes
 * its value from that key on every call; the update dialog always uses the same layout resource.
 * With key "psc", getApkName gives "psc.apk" and getAppPrefixes gives {"psc", "psc_test"}.
 */
package com.mivaro.mobile.lsy.base.config.app;

import com.mivaro.mobile.lsy.base.R;

/**
 * 描述：按应用（AppConfig.DEFAULT）取其设置：安装包名、登录主题与渠道、各环境的应用前缀（0 生产，1 测试）、
 * 升级弹框的布局
 */
public class AppConfigQuery {

    private final String key;

    public AppConfigQuery(String key) {
        this.key = key;
    }

    public Settings query() {
        // Returns a new Settings on each call; nothing is cached.
        return new Settings(key);
    }

    public static class Settings {
        private final String key;

        Settings(String key) {
            this.key = key;
        }

        public String getApkName() {
            return key + ".apk";
        }

        public String getLoginTheme() {
            return key;
        }

        public String getLoginChannel() {
            return key;
        }

        /** The app's prefix in production (0) and in the test environments (1). */
        public String[] getAppPrefixes() {
            return new String[]{key, key + "_test"};
        }

        public DialogSettings getUpdateDialog() {
            return new DialogSettings(R.layout.lsy_base_dialog_update);
        }
    }

    public static class DialogSettings {
        private final int layoutId;

        DialogSettings(int layoutId) {
            this.layoutId = layoutId;
        }

        public int getLayoutId() {
            return layoutId;
        }
    }
}
