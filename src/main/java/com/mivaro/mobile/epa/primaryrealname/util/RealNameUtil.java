package com.mivaro.mobile.epa.primaryrealname.util;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * The state of the running real-name flow that its screens read: who asked (source and scene),
 * the host's listener, the exchanged account, and whether the ID pictures were sent.
 */
public class RealNameUtil {
    private static PrimaryRealNameProxy.SourceType sourceType;
    private static String authScene;
    private static PrimaryRealNameProxy.PrimaryRealNameListener callback;
    private static boolean picSubmitted;

    public static void start(PrimaryRealNameProxy.SourceType type, String scene,
                             PrimaryRealNameProxy.PrimaryRealNameListener listener) {
        sourceType = type;
        authScene = scene;
        callback = listener;
        picSubmitted = false;
    }

    /** The account of the exchange, with the user's real-name facts. */
    public static ExchangeRmdNumInterface getUserInfo() {
        return ExchangeRmdNumUtil.getUser();
    }

    public static PrimaryRealNameProxy.PrimaryRealNameListener getCallback() {
        return callback;
    }

    /** Whether the real-name information was entered (the ID pictures sent) in this flow. */
    public static boolean getCallbackData() {
        return picSubmitted;
    }

    public static void setPicSubmitted(boolean submitted) {
        picSubmitted = submitted;
    }

    public static String getSourceType() {
        return sourceType == null ? null : sourceType.getResult();
    }

    /** The asking application, as the advanced check names it. */
    public static SourceConfig.SourceType getAuthSource() {
        return SourceConfig.SourceType.fromString(getSourceType());
    }

    /** The business scene that asked for the real name. */
    public static String getAuthScene() {
        return authScene;
    }

    /** The host logs the user in: it is told NEED_LOGON and the screen closes. */
    public static void toLogon(Activity activity, Bundle extras) {
        if (callback != null) {
            callback.callBack(PrimaryRealNameProxy.PrimaryRealNameResult.NEED_LOGON, picSubmitted, null);
        }
        activity.finish();
    }
}
