/*
 * Sends a request to change a group's introduction and turns the outcome into calls on the
 * listener given at construction. post reads the current session id from ConnectionManager, builds
 * a YXModifyGroupIntroduceTask, attaches the shared onResultListener and executes it. When the
 * task finishes, the callback calls succeed or failed on the listener.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;

/**
 * 修改群简介
 */

public class YXModifyGroupIntroduceProcessor {
    private static final String TAG = "YXModifyGroupIntroduceProcessor";
    private Context context;
    /**
     * Set only by the constructor; when null, every result is dropped without notice.
     */
    private OnModifyGroupIntroduceListener mListener;

    public YXModifyGroupIntroduceProcessor(Context context, OnModifyGroupIntroduceListener listener) {
        this.context = context;
        this.mListener = listener;
    }

    /**
     * One instance is shared by every task this processor posts, so all of them report to the same
     * listener.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener != null) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // result and modifyResult are the same object, so the value passed to
                        // succeed on this branch is true.
                        CommonNetResult modifyResult = (CommonNetResult) result;
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + modifyResult.isSuccess());
                        mListener.succeed(modifyResult.isSuccess());
                    } else {
                        CommonNetResult returnResult = (CommonNetResult) result;
                        // On a failed result the task's data is the server's returnMsg string,
                        // which becomes the error message.
                        mListener.failed((String) returnResult.getData());
                    }

                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // The task yields null for a missing or unparsable response and for network
                    // errors, so failed gets no message.
                    mListener.failed(null);
                }
            }
        }
    };

    /**
     * 请求接口
     *
     * @param groupId
     * @param groupIntro
     */
    public void post(String groupId, String groupIntro) {
        // An empty or null group id sends nothing and calls neither listener method.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        YXModifyGroupIntroduceTask modifyGroupIntroduceTask = new YXModifyGroupIntroduceTask(context);
        // The session id is read when post is called, not when the processor is built.
        modifyGroupIntroduceTask.setParams(ConnectionManager.getInstance().getSessionId(), groupId, groupIntro);
        modifyGroupIntroduceTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:modifyGroupIntroduceTask = " + modifyGroupIntroduceTask);
        modifyGroupIntroduceTask.execute();
    }

    /**
     * 修改群简介回调接口
     */
    public interface OnModifyGroupIntroduceListener {

        void succeed(boolean isSuccess);

        void failed(String errorMessage);
    }
}
