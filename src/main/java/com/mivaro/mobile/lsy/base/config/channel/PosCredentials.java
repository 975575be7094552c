/*
 * Supplies the pos channel values, set once in the constructor and returned unchanged by each
 * getter; ChannelCredentialsSelector picks this class for the "pos" channel.
 */
package com.mivaro.mobile.lsy.base.config.channel;

/**
 * Pos验证证书信息
 * <p>
 */
public class PosCredentials implements ChannelCredentials {

    private final String appKey;

    private final String appCode;

    private final String appId;

    public PosCredentials() {
        appKey = "YOUR_POS_APP_KEY";
        appCode = "YOUR_POS_APP_CODE";
        appId = "YOUR_POS_APP_ID";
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
