/*
 * Picks the credentials for a channel name and forwards every getter call to them.
 */
package com.mivaro.mobile.lsy.base.config.channel;

/**
 * 由渠道信息获取对应的证书信息
 * <p>
 */
public class ChannelCredentialsSelector implements ChannelCredentials {
    private ChannelCredentials credentials;

    public ChannelCredentialsSelector(String channel) {
        // Only "mall", "pos" and "master" match; any other name leaves credentials null, so the
        // getters throw NullPointerException until setCredentials is called. A null channel throws
        // at the switch itself.
        switch (channel) {
            case "mall":
                setCredentials(new MallCredentials());
                break;
            case "pos":
                setCredentials(new PosCredentials());
                break;
            case "master":
                setCredentials(new MasterCredentials());

                break;
        }
    }

    /**
     * Replaces the chosen credentials; later getter calls use the new object.
     */
    public void setCredentials(ChannelCredentials credentials) {
        this.credentials = credentials;
    }


    @Override
    public String getAppKey() {
        return credentials.getAppKey();
    }

    @Override
    public String getAppCode() {
        return credentials.getAppCode();
    }

    @Override
    public String getAppId() {
        return credentials.getAppId();
    }
}
