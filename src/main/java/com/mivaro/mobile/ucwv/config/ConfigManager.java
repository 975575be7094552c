package com.mivaro.mobile.ucwv.config;

import com.mivaro.mobile.ucwv.SuningWebView;
import com.uc.webview.export.WebSettings;

/**
 * The web view's settings that pages change while they load.
 */
public class ConfigManager {

    /** Lets a web view load network images again, as after an error no page holds them back. */
    public static void resetImageSetting(SuningWebView webView) {
        if (webView == null || webView.hasDestroyed()) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
    }
}
