/*
 * Plain configuration bean for the chat plug-in: identity of the host app, environment tags, push
 * token, notification icons, a key and a nickname, all set by the caller, plus a channel id fixed
 * when the bean is created.
 */
package com.mivaro.mobile.lsy.base.bean;

import com.mivaro.mobile.lsy.base.config.UrlConfig;

/**
 * 描述：云信聊天插件所需的宿主应用配置
 */
public class YunXinConfigBean {

    /**
     * Host app name, package and its starting and main activity names, held as plain strings
     * rather than class references.
     */
    private String configAppName;
    private String configAppPackage;
    private String configAppInitialActivity;
    private String configAppMainActivity;
    /**
     * Variant, model and plug-in name strings, passed on as set.
     */
    private String configAppVariant;
    private String configAppModel;
    private String configPluginName;
    /**
     * Environment tags for the service side and the client side, plus the app code; null until
     * set.
     */
    private String appEnvService;
    private String appEnvClient;
    private String appCode;
    /**
     * Push token and an int giving its type; the type is 0 until set.
     */
    private String pushToken;
    private int pushTokenType;
    /**
     * Notification icons as ints, 0 until set.
     */
    private int notifyLargeIcon;
    private int notifySmallIcon;
    /**
     * Key string for the plug-in, null until set.
     */
    private String secretKey;
    /**
     * Nickname string, null until set.
     */
    private String nickName;
    /** The customer-service channel that the app's own chat opens. */
    private String yxChannelId = UrlConfig.YUNXIN_CHANNEL_ID;

    /**
     * Each accessor below reads or writes its field directly, with no defaulting or validation.
     */
    public String getConfigAppName() {
        return configAppName;
    }

    public void setConfigAppName(String configAppName) {
        this.configAppName = configAppName;
    }

    public String getConfigAppPackage() {
        return configAppPackage;
    }

    public void setConfigAppPackage(String configAppPackage) {
        this.configAppPackage = configAppPackage;
    }

    public String getConfigAppInitialActivity() {
        return configAppInitialActivity;
    }

    public void setConfigAppInitialActivity(String configAppInitialActivity) {
        this.configAppInitialActivity = configAppInitialActivity;
    }

    public String getConfigAppMainActivity() {
        return configAppMainActivity;
    }

    public void setConfigAppMainActivity(String configAppMainActivity) {
        this.configAppMainActivity = configAppMainActivity;
    }

    public String getConfigAppVariant() {
        return configAppVariant;
    }

    public void setConfigAppVariant(String configAppVariant) {
        this.configAppVariant = configAppVariant;
    }

    public String getConfigAppModel() {
        return configAppModel;
    }

    public void setConfigAppModel(String configAppModel) {
        this.configAppModel = configAppModel;
    }

    public String getConfigPluginName() {
        return configPluginName;
    }

    public void setConfigPluginName(String configPluginName) {
        this.configPluginName = configPluginName;
    }

    public String getAppEnvService() {
        return appEnvService;
    }

    public void setAppEnvService(String appEnvService) {
        this.appEnvService = appEnvService;
    }

    public String getAppEnvClient() {
        return appEnvClient;
    }

    public void setAppEnvClient(String appEnvClient) {
        this.appEnvClient = appEnvClient;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public int getPushTokenType() {
        return pushTokenType;
    }

    public void setPushTokenType(int pushTokenType) {
        this.pushTokenType = pushTokenType;
    }

    public int getNotifyLargeIcon() {
        return notifyLargeIcon;
    }

    public void setNotifyLargeIcon(int notifyLargeIcon) {
        this.notifyLargeIcon = notifyLargeIcon;
    }

    public int getNotifySmallIcon() {
        return notifySmallIcon;
    }

    public void setNotifySmallIcon(int notifySmallIcon) {
        this.notifySmallIcon = notifySmallIcon;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the value copied from UrlConfig.YUNXIN_CHANNEL_ID when this bean was built; no
     * setter changes it.
     */
    public String getYxChannelId() {
        return yxChannelId;
    }
}
