/*
 * Describes one registered app by its key, id, plt, platform and mipChannel strings, with a
 * deprecated adPlatform that can still be read and written; toString and isIncomplete both print
 * all six fields.
 */
package com.mivaro.oneplayer.commonutils.config;

import android.text.TextUtils;

import com.mivaro.oneplayer.utils.log.LogUtils;

public class AppInfo {
    private String appKey;
    private String appId;
    private String appPlt;
    private String platform;
    /**
     * 已弃用
     */
    @Deprecated
    private String adPlatform;
    private String mipChannel;

    public AppInfo() {
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPlt() {
        return this.appPlt;
    }

    public void setAppPlt(String appPlt) {
        this.appPlt = appPlt;
    }

    public String getAdPlatform() {
        return this.adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    /**
     * True when any of appId, appPlt, appKey, mipChannel or platform is null or empty; adPlatform
     * is not checked, so an entry with only adPlatform empty counts as complete.
     */
    public boolean isIncomplete() {
        // Logs every field, the key included, on each call, before the check runs.
        LogUtils.info(" appInfo:  appId: " + this.appId + " appPlt: " + this.appPlt + " appKey: " + this.appKey + " adPlatfrom: " + this.adPlatform + " mipChannel: " + this.mipChannel + " platform: " + this.platform);
        return TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appPlt) || TextUtils.isEmpty(this.appKey) || TextUtils.isEmpty(this.mipChannel) || TextUtils.isEmpty(this.platform);
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMipChannel() {
        return this.mipChannel;
    }

    public void setMipChannel(String mipChannel) {
        this.mipChannel = mipChannel;
    }

    @Override
    public String toString() {
        return " AppInfo:  appId: " + this.appId + " appPlt: " + this.appPlt + " appKey: " + this.appKey + " adPlatfrom: " + this.adPlatform + " mipChannel: " + this.mipChannel + " platform: " + this.platform;
    }
}
