/*
 * Exposes three methods to page JavaScript. Each passes its arguments unchanged to the
 * WebviewBridge given at construction and returns the bridge's result. Both the platform and UC
 * JavascriptInterface annotations mark each method, so either WebView can call it.
 */
package com.mivaro.mobile.ucwv;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

/**
 * JS扩展API对象，暴露给JS层
 */
class ExposedJsApi {
    private WebviewBridge bridge;

    public ExposedJsApi(WebviewBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String exec(int callbackId, String service, String action, String actionArgs, String callbackId2)
            throws JSONException, IllegalAccessException {
        // JSONException and IllegalAccessException thrown by the bridge are not caught here.
        return bridge.jsExec(callbackId, service, action, actionArgs, callbackId2);
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public void setNativeToJsBridgeMode(int value, int bridgeMode) throws IllegalAccessException {
        bridge.jsSetNativeToJsBridgeMode(value, bridgeMode);
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String retrieveJsMessages(int value, boolean fromOnlineEvent) throws IllegalAccessException {
        return bridge.jsRetrieveJsMessages(value, fromOnlineEvent);
    }
}
