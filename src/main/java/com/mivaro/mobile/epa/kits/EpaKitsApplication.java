package com.mivaro.mobile.epa.kits;

import android.content.Context;
import android.util.DisplayMetrics;

import com.mivaro.mobile.epa.kits.common.App_Config;

/**
 * Holds the host application's context for the epa kits, and the callback that reports the kits'
 * own failures to the host.
 */
public class EpaKitsApplication {

    /** Receives messages that the kits' views cannot show themselves. */
    public interface MsgCallback {
        void onUpdate(String key, String msg);
    }

    private static Context mContext;
    private static MsgCallback msgCallback;

    public static Context getInstance() {
        return mContext;
    }

    /** Keeps the application context and reads the screen's metrics into App_Config. */
    public static void setmContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        App_Config.APP_MOBILE_DENSITY = dm.density;
        App_Config.APP_MOBILE_WIDTH = dm.widthPixels;
    }

    public static MsgCallback getMsgCallback() {
        return msgCallback;
    }

    public static void setMsgCallback(MsgCallback callback) {
        msgCallback = callback;
    }
}
