/*
 * Sends a request to change the user's nickname inside a group and reports the result to a
 * listener set through setListener. post rejects empty input, builds a
 * YXModifyNickNameInGroupTask, attaches the shared onResultListener and executes it. The listener
 * field is read only when a result arrives. It can therefore be set or replaced after post; if it
 * is null at that moment, the result is dropped.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

/**
 * 修改用户在群内的昵称
 */

public class YXModifyNickNameInGroupProcessor {
    private static final String TAG = "YXQueryAllGroupMemberProcessor";
    private Context context;
    private OnXYModifyNickNameInGroupListener mListener;

    public YXModifyNickNameInGroupProcessor(Context context) {
        this.context = context;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener != null) {
                if (result != null) {
                    // Both branches read this cast object. On failure its data is the server's
                    // returnMsg.
                    CommonNetResult modifyResult = (CommonNetResult) result;
                    if (result.isSuccess()) {
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + modifyResult.isSuccess());
                        // modifyResult is result, so true is passed here.
                        mListener.succeed(modifyResult.isSuccess());
                    } else {
                        mListener.failed((String) modifyResult.getData());
                    }

                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // The task returns null for a missing response, a parse failure or a network
                    // error.
                    mListener.failed(null);
                }
            }
        }
    };

    /**
     * 请求接口
     *
     * @param sessionId
     * @param groupId
     * @param nickname
     */
    public void post(final String sessionId, final String groupId, final String nickname) {
        // Unlike the introduction processor, an empty nickname is rejected too, so this path
        // cannot clear a nickname.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(nickname)) {
            SuningLog.i(TAG, "_fun#post:sessionId empty = " + TextUtils.isEmpty(sessionId) + "groupId=" + groupId + "nickname=" + nickname);
            return;
        }
        YXModifyNickNameInGroupTask yxQueryGroupInfoTask = new YXModifyNickNameInGroupTask(context);
        // All three values are non-empty here, so setParams stores them unchanged.
        yxQueryGroupInfoTask.setParams(sessionId, groupId, nickname);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    /**
     * 修改群昵称回调接口
     */
    public interface OnXYModifyNickNameInGroupListener {

        void succeed(boolean result);

        void failed(String errorMessage);
    }

    /**
     * Can be called before or after post, because the callback reads the field at delivery time.
     */
    public void setListener(OnXYModifyNickNameInGroupListener mListener) {
        this.mListener = mListener;
    }
}
