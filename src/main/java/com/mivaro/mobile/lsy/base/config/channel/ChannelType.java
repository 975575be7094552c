/*
 * Holds the channel name that ChannelCredentialsSelector matches for MallCredentials.
 */
package com.mivaro.mobile.lsy.base.config.channel;

public class ChannelType {
    //mall
    public static String mallChannel = "mall";
}
