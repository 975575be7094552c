package com.mivaro.mobile.psc.base.webview.ui;

import android.content.Context;

import com.mivaro.mobile.ucwv.ui.UCWebviewManager;
import com.mivaro.mobile.ucwv.ui.WebviewConfig;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

/**
 * Starts the UC web kernel at the app's start: the kernel switch (WebviewConfig.KEY_UC_WEBKIT,
 * "0" the system web view, as the web view screen reads it) and the provided keys of WebviewConfig.
 */
public class UCCoreInitializer {

    public static void initUCCore(Context context) {
        String type = SwitchManager.getInstance(context).getSwitchValue(WebviewConfig.KEY_UC_WEBKIT, "0");
        UCWebviewManager.init(context, WebviewConfig.OPTION_PROVIDED_KEYS, type);
    }
}
