/*
 * Runs a quit-group request and turns its result into calls on an OnYXQuitGroupListener. post
 * creates a fresh YXQuitGroupTask on every call, gives it the ids and one shared result callback,
 * and executes it. The callback forwards success or failure to whichever listener is set at the
 * moment the result arrives.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

/**
 * 退出群聊业务逻辑处理
 */
public class YXQuitGroupProcessor {
    private static final String TAG = "YXQuitGroupProcessor";

    public interface OnYXQuitGroupListener {
        /**
         * Receives the result's success flag, which is always true by the time this method is
         * called.
         */
        void succeed(boolean isSuccess);

        /**
         * msg is the server's returnMsg on a reported failure, or null when no result arrived.
         */
        void failed(String msg);
    }

    public YXQuitGroupProcessor(Context context) {
        this.context = context;
    }

    public void post(String sessionId, String groupId) {
        // Empty or null ids end the call silently, with no request sent and no listener callback.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId))
            return;
        YXQuitGroupTask yxQueryGroupInfoTask = new YXQuitGroupTask(context);
        yxQueryGroupInfoTask.setParams(sessionId, groupId);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    public void setListener(OnYXQuitGroupListener mListener) {
        this.mListener = mListener;
    }

    private Context context;
    private OnYXQuitGroupListener mListener;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // With no listener set, results are dropped.
            if(mListener == null){
                return;
            }
            if (result != null) {
                if (!result.isSuccess()) {
                    // On failure the quit task puts the server's message string in the data, which
                    // the cast reads back.
                    CommonNetResult commonNetResult = (CommonNetResult) result;
                    mListener.failed((String) commonNetResult.getData());
                } else {
                    CommonNetResult commonNetResult = (CommonNetResult) result;
                    SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.isSuccess());
                    mListener.succeed(commonNetResult.isSuccess());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.failed(null);
            }

        }
    };
}
