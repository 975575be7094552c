/*
 * Gives one process-wide entry point. init starts PPYSdk logging and builds the MediaProcess, and
 * the merge and thumbnail calls forward to it. Until init runs, those calls return null without
 * invoking the callback.
 */
package com.zalnera.editersdk;

import android.content.Context;
import android.os.AsyncTask;

import com.zalnera.ppysdk.PPYSdk;

public class PPVideoEditSdk {

    private static PPVideoEditSdk mInstance = null;
    private MediaProcess mMediaProcess;

    private String mParentPath;

    /**
     * Created on the first call, without locking.
     */
    public static PPVideoEditSdk getInstance() {
        if (mInstance == null) {
            mInstance = new PPVideoEditSdk();
        }
        return mInstance;
    }

    /**
     * Takes effect only if called before init, which hands the path to MediaProcess once.
     */
    public void setOuputPath(String path) {
        this.mParentPath = path;
    }

    public void init(Context context) {
        PPYSdk.getInstance().init(context);
        PPYSdk.getInstance().setEnableLog(true);
        PPYSdk.getInstance().setLogClientName("ppysdk");
        mMediaProcess = new MediaProcess(context, mParentPath);
    }

    public AsyncTask mergeVideo(MergeParams mergeParams, final ProcessResultCallack callack) {
        return mMediaProcess == null ? null : mMediaProcess.mergeVideo(mergeParams, callack);
    }

    public AsyncTask get_video_thumbs(String path, int thumbWidth, int thumbHeight, int thumbCount, ThumbResultCallack thumbResultCallback) {
        return mMediaProcess == null ? null : mMediaProcess.get_video_thumbs(path, thumbWidth, thumbHeight, thumbCount, thumbResultCallback);
    }

    private PPVideoEditSdk() {
    }
}
