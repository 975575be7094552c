/*
 * Exposes the three values a channel supplies: key, code and id.
 */
package com.mivaro.mobile.lsy.base.config.channel;

public interface ChannelCredentials {
    String getAppKey();

    String getAppCode();

    String getAppId();
}
