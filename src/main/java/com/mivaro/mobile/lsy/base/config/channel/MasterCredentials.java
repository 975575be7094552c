/*
 * Supplies the master channel values, set once in the constructor and returned unchanged by each
 * getter; ChannelCredentialsSelector picks this class for the "master" channel.
 */
package com.mivaro.mobile.lsy.base.config.channel;

/**
 * Master验证证书信息
 * <p>
 */
public class MasterCredentials implements ChannelCredentials {

    private final String appKey;

    private final String appCode;

    private final String appId;

    public MasterCredentials() {
        appKey = "YOUR_MASTER_APP_KEY";
        appCode = "YOUR_MASTER_APP_CODE";
        appId = "YOUR_MASTER_APP_ID";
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
