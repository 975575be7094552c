/*
 * Runs the feedback request through FeedbackHandler off the main thread and hands the resulting
 * id, or a failure, to the listener on the main thread.
 */
package com.zalnera.feedback;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Description
 * 反馈任务类
 * 异步执行反馈，并将反馈结果回调
 *
 */

public class FeedbackSendTask extends AsyncTask<FeedbackDetail, Void, Integer> {

    private FeedBackListener listener;
    private Context context;

    public FeedbackSendTask(FeedBackListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(FeedbackDetail... params) {
        // Only the first detail passed to execute is sent.
        FeedbackDetail detail = params[0];
        return new FeedbackHandler(detail, context)
                .sendRequest();
    }

    @Override
    protected void onPostExecute(Integer result) {
        // A null id means no feedback id was obtained. Any other value, including -1, goes to
        // onSuccess for the listener to judge.
        if (result == null) {
            //获取反馈id失败
            listener.onFail("get feedback id fail");

        } else {
            listener.onSuccess(result);
        }

    }
}
