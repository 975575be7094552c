package com.mivaro.fpinterface;

import android.content.Context;

/**
 * Sets up the device fingerprint for an environment; the ready component is handed to the
 * callback and kept for {@link #getInstance()}.
 */
public final class DeviceFp {

    public enum ENV {
        PRD, PRE, SIT, PREN
    }

    private static DeviceFpInter sInstance;

    private DeviceFp() {
    }

    /**
     * @param extra unused options of the maker's component; may be null
     */
    public static synchronized void init(Context context, FpInitCallback callback, String appCode, ENV env,
                                         Object extra) {
        if (context == null) {
            callback.onFail("no context");
            return;
        }
        sInstance = new DeviceFpInter(context.getApplicationContext(), appCode, env == null ? ENV.PRD : env);
        callback.onSuccess(sInstance);
    }

    /**
     * The component set up by {@link #init}, or null before.
     */
    public static synchronized DeviceFpInter getInstance() {
        return sInstance;
    }
}
