/*
 * Sends the Robust patch library's callbacks to the Android log under the tag "robust": results
 * and notes at info level, exceptions at error level with their stack trace.
 */
package com.mivaro.mobile.lsy.base.upgrade.patch;

import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

/**
 * 描述：补丁加载结果的日志
 */
public class PatchApplyListener implements RobustCallBack {

    private static final String TAG = "robust";

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        // A null patch logs an empty name, e.g. "patch  not applied".
        Log.i(TAG, "patch " + (patch == null ? "" : patch.getName()) + (result ? " applied" : " not applied"));
    }

    @Override
    public void logNotify(String log, String where) {
        // Logged as "where: log".
        Log.i(TAG, where + ": " + log);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        Log.e(TAG, where, throwable);
    }
}
