package com.mivaro.mobile.psc.protocol.constants;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

public class ProtocolSpKeys {
    /**
     * 首页使用协议: kept per app version, so a new version asks for the agreement again.
     */
    public static final String homeSpKey = BridgeHub.getInstance().getServiceBridge().getAppInfo().versionName + "home_protocol_sp";
}
