/*
 * Runs the feedback-id request off the main thread and reports the result through a
 * FeedbackCallback after the task finishes. Only the first FeedbackInfo passed to execute is used.
 * A collected Context, a failed request, or a null result all end in onFail, and any other value
 * goes to onSuccess.
 */
package com.mivaro.oneplayer.feedback;

import android.content.Context;
import android.os.AsyncTask;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class FeedbackSendTask extends AsyncTask<FeedbackInfo, Void, Integer> {

    private Reference<Context> contextRef;
    private String feedbackUrl;
    private FeedbackCallback callback;

    public FeedbackSendTask(Context context, String feedbackUrl, FeedbackCallback callback) {
        // Held weakly and checked in the background step, which returns -1 if the Context has been
        // collected.
        this.contextRef = new WeakReference<>(context);
        this.feedbackUrl = feedbackUrl;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(FeedbackInfo... feedbackInfos) {
        return uploadFeedback(feedbackInfos);
    }

    @Override
    protected void onPostExecute(Integer id) {
        handleResult(id);
    }

    protected Integer uploadFeedback(FeedbackInfo... feedbackInfos) {
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.log("FeedbackSendTask's context is null!");
            return -1;
        }
        FeedbackIdRequest feedbackIdRequest = new FeedbackIdRequest(context, feedbackInfos[0]);
        return feedbackIdRequest.requestFeedbackId(feedbackUrl);
    }

    protected void handleResult(Integer integer) {
        // -1 is the failure value returned both here and by FeedbackIdRequest, so it is treated
        // the same as a missing result.
        if (integer == null || integer == -1) {
            callback.onFail("get feedback id fail!");
            LogUtils.log("get feedback id fail!");
        } else {
            callback.onSuccess(integer);
            LogUtils.log("get feedback id Successful!");
        }
    }
}
