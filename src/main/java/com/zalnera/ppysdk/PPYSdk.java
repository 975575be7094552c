package com.zalnera.ppysdk;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide settings of the media SDK: the application context it works with, and whether
 * and under which client name it logs.
 */
public class PPYSdk {
    private static PPYSdk sInstance;

    private Context mContext;
    private boolean mEnableLog;
    private String mLogClientName = "ppysdk";

    public static synchronized PPYSdk getInstance() {
        if (sInstance == null) {
            sInstance = new PPYSdk();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        log("init");
    }

    public void setEnableLog(boolean enableLog) {
        mEnableLog = enableLog;
    }

    public void setLogClientName(String name) {
        mLogClientName = name;
    }

    private void log(String msg) {
        if (mEnableLog) {
            Log.d(mLogClientName, msg);
        }
    }

    private PPYSdk() {
    }
}
