/*
 * A Handler that holds its Activity only through a SoftReference, so queued messages do not keep
 * it strongly reachable. For each message, handleMessage only logs, in debug mode, when the
 * activity is gone or finishing.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

public class SafeActivityHandler extends Handler {
    public static String TAG = "SafeHandler";
    private SoftReference<Activity> activityRef = null;

    public SafeActivityHandler(Activity acitvity) {
        // The system may clear this reference under memory pressure, after which get() returns
        // null.
        activityRef = new SoftReference<>(acitvity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            KernelLog.logDebugWithTag(TAG, "activity is destory!");
        }
    }
}
