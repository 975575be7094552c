/*
 * Stand-in for the IJM security SDK (outside code, not served by any registry). Its virus engine
 * and update server are not here: the local library is empty, so a scan finds no danger, and an
 * update fails. The root check looks for su binaries and a test-keys build.
 */
package com.ijm.rootsdk.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.File;

public class CheckRootTask extends AsyncTask<Boolean, Void, Boolean> {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private final OnCheckRootFinishedListener listener;

    public CheckRootTask(Context context, OnCheckRootFinishedListener listener, boolean needImport) {
        this.listener = listener;
    }

    static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        return isRooted();
    }

    @Override
    protected void onPostExecute(Boolean rooted) {
        if (listener != null) {
            listener.onCheckRootFinished(rooted);
        }
    }
}
