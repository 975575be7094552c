/*
 * Sends a feedback report in two stages. First an AsyncTask posts the report to obtain a feedback
 * id, then a background thread zips log files and uploads them with that id. The singleton holds
 * state that must be set beforehand: a weak Context, the FeedbackParams supplying URLs and extra
 * report fields, and the log file filter. The caller's callback is kept on the instance and
 * receives failures from either stage and the final success from the upload thread.
 */
package com.mivaro.oneplayer.feedback;

import android.content.Context;
import android.os.Environment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class FeedbackManager {

    private Reference<Context> contextRef;
    private FeedbackParams params;
    private FeedbackCallback callback;
    private LogFileFilter fileFilter;

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily and exactly once.
     */
    private static class InstanceHolder {
        private static final FeedbackManager INSTANCE = new FeedbackManager();
    }

    public static FeedbackManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FeedbackManager() {
    }

    public void setContext(Context context) {
        // A weak reference lets the Context be collected; sendFeedback then reports "context
        // object is null !" instead of sending.
        contextRef = new WeakReference<>(context);
    }

    public void setParams(FeedbackParams params) {
        this.params = params;
    }

    public void setFileFilter(LogFileFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    public void sendFeedback(String what, String href, String title, boolean isVip, boolean isLive, String date, String errorType, String errorMsg, FeedbackCallback callback) {
        // The field is overwritten on each call and read only when the inner callbacks fire, so an
        // overlapping call sends the earlier call's results to the newer callback.
        this.callback = callback;
        FeedbackInfo info = new FeedbackInfo();
        // The arguments land in differently named fields: what becomes pfkw, href becomes account,
        // and title becomes username.
        info.setPfkw(what);
        info.setAccount(href);
        info.setUsername(title);
        info.setVip(isVip);
        info.setError(errorType);
        info.setMessage(errorMsg);
        String feedbackUrl = null;
        if (params != null) {
            feedbackUrl = params.feedBackURL();
            info.setIdentifyCode(params.getIdentifyCode());
            info.setChannel(params.getChannel());
            info.setDiskId(params.getDiskID());
            info.setErrorCode(params.getErrorCode());
            info.setPlayer(params.getPlayer());
            info.setPhone(params.getPhone());
            info.setBackUrl(params.getBackUrl());
            info.setExtra1(params.getExtra1());
            info.setExtra2(params.getExtra2());
        }
        // Without setContext, setParams, or a non-null feedBackURL, nothing is sent and the caller
        // gets the generic param failure.
        if (contextRef != null && feedbackUrl != null) {
            Context context = contextRef.get();
            if (context == null) {
                this.callback.onFail("context object is null !");
            } else {
                new FeedbackSendTask(context, feedbackUrl, new FeedbackCallback() {
                    @Override
                    public void onSuccess(int rsnFeedbackId) {
                        if (params != null && rsnFeedbackId != -1) {
                            String uploadURL = params.feedBackUploadURL();
                            if (uploadURL != null) {
                                String logPath = params.getLogPath();
                                // Named by the current time in milliseconds, so each send writes a
                                // new archive under the oneplayer folder on external storage.
                                String zipPath = Environment.getExternalStorageDirectory() + "/oneplayer/" + System.currentTimeMillis() + ".zip";
                                // The stored callback goes to the thread, so the caller's
                                // onSuccess receives 200 from the upload rather than the feedback
                                // id.
                                LogUploadThread logUploadThread = new LogUploadThread(uploadURL, logPath, zipPath, rsnFeedbackId, info, FeedbackManager.this.callback);
                                logUploadThread.setFileFilter(fileFilter);
                                logUploadThread.start();
                            } else {
                                FeedbackManager.this.callback.onFail("feedback's uploadURL is null!");
                            }
                        } else {
                            FeedbackManager.this.callback.onFail("get feedback id fail!");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // Only this path checks the callback for null; the other failure and
                        // success paths call it directly.
                        if (FeedbackManager.this.callback != null) {
                            FeedbackManager.this.callback.onFail(error);
                        }
                    }
                }).execute(info);
            }
        } else {
            this.callback.onFail("feedback module's param is null!");
        }
    }

}
