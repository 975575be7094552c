package com.mivaro.mobile.yunxin.depend;

/**
 * 描述：云信聊天向宿主应用要的配置：应用与页面、环境、用户与推送、通知图标、密钥
 */
public interface IYunXinConfig {

    String getConfigAppName();

    String getConfigAppPackage();

    String getConfigAppInitialActivity();

    String getConfigAppMainActivity();

    String getConfigAppVariant();

    String getConfigAppModel();

    String getAppEnvService();

    String getAppEnvClient();

    String getThirdToken();

    String getAppCode();

    String getUserId();

    String getPushToken();

    int getPushTokenType();

    int getNotifyLargeIcon();

    int getNotifySmallIcon();

    String getSecretKey();

    String getNickName();

    String getConfigPluginName();

    String getYunxinJumpTo();
}
