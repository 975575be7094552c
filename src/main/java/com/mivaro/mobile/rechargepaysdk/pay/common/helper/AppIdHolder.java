package com.mivaro.mobile.rechargepaysdk.pay.common.helper;

/**
 * The id of the app that started the running recharge, as PrepareActiviy stores it from the start
 * extras; the auth flow and the SDK's checks read it back.
 */
public final class AppIdHolder {
    private static String appId;

    private AppIdHolder() {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
