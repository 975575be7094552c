/*
 * Fetches a group's detailed information and hands it to a listener set through setListener. post
 * requires a non-empty session id and group id, then builds a YXQueryGroupInfoTask, attaches the
 * shared onResultListener and executes it. On success, the result's data is cast to
 * GroupManagerInfoEntity. On failure it is cast to String. A null result becomes failed(null). If
 * no listener is set when the result arrives, nothing is reported.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;

/**
 * 获取群详细信息
 */

public class YXQueryGroupInfoProcessor {
    private static final String TAG = "XYQueryGroupInfoProcessor";
    private Context context;
    private OnXYQueryGroupInfoListener mListener;

    public YXQueryGroupInfoProcessor(Context context) {
        this.context = context;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener != null) {
                if (result != null) {
                    // One cast serves both branches; the type of getData differs between success
                    // and failure.
                    CommonNetResult queryResult = (CommonNetResult) result;
                    if (result.isSuccess()) {
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + queryResult.getData());
                        // This relies on the task putting a GroupManagerInfoEntity in a successful
                        // result; any other type makes this cast throw.
                        mListener.succeed((GroupManagerInfoEntity) queryResult.getData());
                    } else {
                        // On failure the data is read as the error message string.
                        mListener.failed((String) queryResult.getData());
                    }

                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // A null result carries no message, so the listener gets null.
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
     */
    public void post(String sessionId, String groupId) {
        // Either id empty or null means no request and no callback.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId)) {
            return;
        }
        YXQueryGroupInfoTask yxQueryGroupInfoTask = new YXQueryGroupInfoTask(context);
        yxQueryGroupInfoTask.setParams(sessionId, groupId);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    /**
     * 群信息获取回调接口
     */
    public interface OnXYQueryGroupInfoListener {

        void succeed(GroupManagerInfoEntity entity);

        void failed(String errorMessage);
    }

    /**
     * The field is read when a result arrives, so setting it after post still receives that
     * result.
     */
    public void setListener(OnXYQueryGroupInfoListener mListener) {
        this.mListener = mListener;
    }
}
