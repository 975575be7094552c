/*
 * Supplies the mall channel values, set once in the constructor and returned unchanged by each
 * getter; ChannelCredentialsSelector picks this class for the "mall" channel.
 */
package com.mivaro.mobile.lsy.base.config.channel;

/**
 * Mall验证证书信息
 * <p>
 */
public class MallCredentials implements ChannelCredentials {

    private final String appKey;

    private final String appCode;

    private final String appId;

    public MallCredentials() {
        appKey = "YOUR_MALL_APP_KEY";
        appCode = "YOUR_MALL_APP_CODE";
        appId = "YOUR_MALL_APP_ID";
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getAppCode() {
        return appCode;
    }

    @Override
    public String getAppId() {
        return appId;
    }
}
