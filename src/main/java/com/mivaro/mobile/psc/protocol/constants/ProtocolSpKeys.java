package com.mivaro.mobile.psc.protocol.constants;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

public class ProtocolSpKeys {
    /**
     * 首页使用协议
     */
    public static final String homeSpKey = BridgeHub.getInstance().getServiceBridge().getBridgeInfo().getContext() + "home_protocol_sp";
}
