/*
 * Adds event-level fields to the session statistics it extends: user, device and app identity,
 * page, category, label and value of the event, and a free map of params. Values are stored as
 * given with no checks. reset lets SessionStats and TimingStats clear their state first, then
 * empties this level.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.model;

import java.util.Map;

/**
 * description:事件附加信息
 */
public class EventPayload extends SessionStats {
    private String networkInfo;
    private String appId;
    /**
     * setParams stores the caller's map by reference, so later changes to that map show through
     * getParams.
     */
    private Map<String, String> params;
    private String eventId;
    private String pageName;
    private String category;//事件类型
    private String label;//事件名称
    private String value;//事件值
    /**
     * playMode is a plain field, separate from PlaybackInfo's getPlaymode, which reads a map key;
     * writing one does not change the other.
     */
    private String playMode;
    private String userId;
    private String deviceId;
    private String osVersion;
    private String appVersion;
    private String sdkVersion;
    private String screenSize;
    private String province;

    public Map<String, String> getParams() {
        return params;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getPlayMode() {
        return playMode;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getProvince() {
        return province;
    }

    public String getAppId() {
        return appId;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Calls super.reset first so the session and timing fields are cleared too, then sets each
     * string to "" rather than null, except params, which becomes null, so callers must null-check
     * getParams after a reset. Being package-private, it can only be called from this package.
     */
    @Override
    void reset() {
        super.reset();
        networkInfo = "";
        eventId = "";
        pageName = "";
        category = "";
        label = "";
        value = "";
        playMode = "";
        userId = "";
        deviceId = "";
        osVersion = "";
        appVersion = "";
        sdkVersion = "";
        screenSize = "";
        province = "";
        appId = "";
        params = null;
    }
}
