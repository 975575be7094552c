/*
 * Process-wide static holder for the advanced-auth session: init stores the app id, user id,
 * channel, token, source type and result listener, and the getters hand them to the rest of the
 * module. Every getter returns null until init runs, and a later init overwrites all six values,
 * nulls included.
 */
package com.mivaro.mobile.epa.advancedauth.util;

import android.content.Context;

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

public class AuthConfig {
    private static String appId;
    private static String userId;
    private static String token;
    private static String channel;

    private static SourceConfig.SourceType sourceType;
    private static AdvancedAuthHelper.AuthResultListener helper;

    public static void init(String appId, String userId, String channel, String token, SourceConfig.SourceType type, AdvancedAuthHelper.AuthResultListener helper) {
        AuthConfig.appId = appId;
        AuthConfig.userId = userId;
        AuthConfig.channel = channel;
        AuthConfig.token = token;
        AuthConfig.sourceType = type;
        AuthConfig.helper = helper;
    }

    public static String getSourceTag(Context context) {
        if (context == null)
            return null;

        StringBuilder sb = new StringBuilder();
        // Yields "EPP_ANDROID" when the running app's package equals this fixed name and
        // "SN_ANDROID" for any other package.
        if ("com.mivaro.mobile.epa".equals(context.getPackageName()))
            sb.append("EPP");
        else
            sb.append("SN");

        sb.append("_ANDROID");

        return sb.toString();
    }


    public static AdvancedAuthHelper.AuthResultListener getHelper() {
        return helper;
    }

    public static SourceConfig.SourceType getSourceType() {
        return sourceType;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getUserId() {
        return userId;
    }

    /** The terminal type sent in the request headers: the caller's source type. */
    public static String getTerminalType() {
        // Null until init supplies a type.
        return sourceType == null ? null : sourceType.getResult();
    }

    public static String getToken() {
        return token;
    }
}
