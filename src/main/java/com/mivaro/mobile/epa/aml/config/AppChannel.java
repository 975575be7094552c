package com.mivaro.mobile.epa.aml.config;

import android.content.Context;

public class AppChannel {
    private static String channel;

    /**
     * Returns "EPP_ANDROID" when the host package is com.mivaro.mobile.epa, otherwise
     * "SN_ANDROID"; a null context gives null.
     */
    public static String buildChannel(Context context) {
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
            sb.append("EPP");
        } else {
            sb.append("SN");
        }
        sb.append("_ANDROID");
        channel = sb.toString();
        return channel;
    }

    public static String getChannel() {
        return channel;
    }
}
