package com.mivaro.mobile.epa.NetworkKits.net.other;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;

/**
 * The network kit's settings that the host hands in: for now the callback for its messages.
 */
public class NetkitConfig {
    private static final NetkitConfig CONFIG = new NetkitConfig();
    private NetKitApplication.INetKitCallback netKitCallback;

    public static NetkitConfig getConfigNetwork() {
        return CONFIG;
    }

    public NetKitApplication.INetKitCallback getNetKitCallback() {
        return netKitCallback;
    }

    public void setNetKitCallback(NetKitApplication.INetKitCallback callback) {
        this.netKitCallback = callback;
    }
}
