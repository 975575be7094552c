/*
 * Stand-in for the UC web engine's global UCSettings (outside code): the switches are kept for
 * reading back; the system web view has no proxy or dispatcher of the engine's.
 */
package com.uc.webview.export.extension;

public class UCSettings {
    private static boolean sGlobalEnableUCProxy;
    private static boolean sEnableDispatcher;

    public static void setGlobalEnableUCProxy(boolean enable) {
        sGlobalEnableUCProxy = enable;
    }

    public static boolean isGlobalEnableUCProxy() {
        return sGlobalEnableUCProxy;
    }

    public static void setEnableDispatcher(boolean enable) {
        sEnableDispatcher = enable;
    }

    public static boolean isEnableDispatcher() {
        return sEnableDispatcher;
    }
}
