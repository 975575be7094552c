package com.mivaro.mobile.yunxin.common.config;

/**
 * The ids of the chat server's after-sale service channels that the chat screens offer by name:
 * order questions, installation, returns, and arbitration of a dispute.
 */
public class YunxinChannelConfig {
    private static final String CHANNEL_ORDER = "after_sale_order";
    private static final String CHANNEL_INSTALLED = "after_sale_installed";
    private static final String CHANNEL_RETURN = "after_sale_return";
    private static final String CHANNEL_ARBITRATION = "after_sale_arbitration";

    private YunxinChannelConfig() {
    }

    public static String getChannelOrder() {
        return CHANNEL_ORDER;
    }

    public static String getChannelInstalled() {
        return CHANNEL_INSTALLED;
    }

    public static String getChannelReturn() {
        return CHANNEL_RETURN;
    }

    public static String getChannelArbitrationId() {
        return CHANNEL_ARBITRATION;
    }
}
