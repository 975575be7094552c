/*
 * Stand-in for the UC web engine's WebSettings (outside code): hands each setting to the system
 * web view's settings.
 */
package com.uc.webview.export;

/**
 * Each setter writes straight through to the system web view's settings. This stub offers only the
 * setters shown, fewer than the engine's class has.
 */
public class WebSettings {
    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings mCore;
    private String mGeolocationDatabasePath;

    public WebSettings(android.webkit.WebSettings core) {
        mCore = core;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mCore.setJavaScriptEnabled(flag);
    }

    public boolean getJavaScriptEnabled() {
        return mCore.getJavaScriptEnabled();
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mCore.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        mCore.setDisplayZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        mCore.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        mCore.setLoadWithOverviewMode(overview);
    }

    public void setSaveFormData(boolean save) {
        mCore.setSaveFormData(save);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        mCore.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setGeolocationEnabled(boolean flag) {
        mCore.setGeolocationEnabled(flag);
    }

    /** The system web view keeps its own geolocation database; the path is only remembered. */
    public void setGeolocationDatabasePath(String databasePath) {
        mGeolocationDatabasePath = databasePath;
    }

    public String getGeolocationDatabasePath() {
        return mGeolocationDatabasePath;
    }

    public void setDomStorageEnabled(boolean flag) {
        mCore.setDomStorageEnabled(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        mCore.setBlockNetworkImage(flag);
    }

    public void setMixedContentMode(int mode) {
        mCore.setMixedContentMode(mode);
    }

    public String getUserAgentString() {
        return mCore.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        mCore.setUserAgentString(ua);
    }

    public void setCacheMode(int mode) {
        mCore.setCacheMode(mode);
    }
}
