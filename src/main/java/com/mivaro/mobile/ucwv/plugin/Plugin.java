package com.mivaro.mobile.ucwv.plugin;

import android.content.Intent;

import com.mivaro.mobile.ucwv.SuningWebView;

import org.json.JSONException;

/**
 * A native service that pages call by name. The web view creates it, sets its web view and
 * calls pluginInitialize once.
 */
public abstract class Plugin {
    /** The web view that hosts this plugin; it starts activities for the plugin. */
    protected SuningWebView mWebviewInterface;
    protected SuningWebView webView;
    private String serviceName;

    public final void privateInitialize(String serviceName, SuningWebView webView) {
        this.serviceName = serviceName;
        this.webView = webView;
        this.mWebviewInterface = webView;
        pluginInitialize();
    }

    public String getServiceName() {
        return serviceName;
    }

    public void pluginInitialize() {
    }

    /**
     * Runs one action; false when the plugin has no such action.
     */
    public boolean execute(String action, Args args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    /** True when the plugin takes over the loading of this url. */
    public boolean onOverrideUrlLoading(String url) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
