package com.mivaro.mobile.epa.NetworkKits.net;

import android.content.Context;

/**
 * Holds the context and the server environment ("PRD", "PRE", "SIT", ...) of the network kit, and
 * the host's callback for the kit's log and monitoring messages.
 */
public class NetKitApplication {

    /** Receives the kit's messages: log lines, and failed answers for the host's monitoring. */
    public interface INetKitCallback {
        void onMsgUpdate(String mode, String msg);

        void onUomUpdate(String productId, String activityName, String code, String result, String pageId, String url);
    }

    private static final NetKitApplication INSTANCE = new NetKitApplication();
    private static Context mContext;
    private String env = "PRD";

    public static NetKitApplication getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }
}
