/*
 * Starts a YXForbiddenTalkUserTask with five string parameters and reports its outcome to one
 * registered listener. post returns silently, without starting a task or calling the listener,
 * when any of the five arguments is null or empty. A successful result calls succeed(true). A
 * failed result calls failed with the result's data as the message. A null result calls
 * failed(null). setListener should be called before the result arrives; without a listener,
 * results are discarded.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

public class YXForbiddenTalkUserProcessor {
    private static final String TAG = "YXForbiddenTalkUserProcessor";

    public interface OnYXForbiddenTalkUserListener {
        void succeed(boolean success);

        void failed(String message);
    }

    private Context context;

    public YXForbiddenTalkUserProcessor(Context context) {
        this.context = context;
    }

    private OnYXForbiddenTalkUserListener mListener;

    public void post(String groupId, String userId, String appCode,String creatorId,String userIdString) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(appCode)
                ||TextUtils.isEmpty(creatorId)||TextUtils.isEmpty(userIdString)) {
            return;
        }
        YXForbiddenTalkUserTask yxQueryGroupInfoTask = new YXForbiddenTalkUserTask(context);
        yxQueryGroupInfoTask.setParams(groupId, userId, appCode, creatorId,userIdString);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener != null) {
                if (result != null) {
                    CommonNetResult netResult = (CommonNetResult) result;
                    if (!result.isSuccess()) {
                        // The failure's data is passed on as the message text, cast to String.
                        String errorInfo = (String) netResult.getData();
                        mListener.failed(errorInfo);
                    } else {
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.isSuccess());
                        // isSuccess is true on this branch, so succeed always receives true.
                        mListener.succeed(netResult.isSuccess());
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    mListener.failed(null);
                }
            }
        }
    };

    public void setListener(OnYXForbiddenTalkUserListener listener) {
        mListener = listener;
    }
}
