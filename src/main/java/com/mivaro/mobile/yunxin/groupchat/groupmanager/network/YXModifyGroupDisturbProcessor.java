/*
 * Checks the do-not-disturb arguments, runs one YXModifyGroupDisturbTask per post, and passes the
 * outcome to an optional listener. The task's result is read as a CommonNetResult<String>. On
 * failure, its data holds the reply's returnMsg. The task returns null for a transport error or an
 * empty or unreadable reply, and this class turns that into failed(null).
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

public class YXModifyGroupDisturbProcessor {

    private static final String TAG = "YXModifyGroupDisturbProcessor";

    private Context context;


    public YXModifyGroupDisturbProcessor(Context context) {
        this.context = context;
    }

    /**
     * 消息免打扰处理
     *
     * @param sessionId sessionId
     * @param groupId   groupId
     * @param disturb   disturb
     */
    public void post(String sessionId, String groupId, String disturb) {
        // A null or empty argument drops the request without any listener call.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (TextUtils.isEmpty(disturb)) {
            return;
        }
        // A new task is made for each post, and all of them share this processor's single result
        // listener.
        YXModifyGroupDisturbTask yxQueryGroupInfoTask = new YXModifyGroupDisturbTask(context);
        yxQueryGroupInfoTask.setParams(sessionId, groupId, disturb);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // The result is thrown away unless a listener was set through setListener; a listener
            // set later still receives results of tasks already running.
            if (mListener == null) {
                return;
            }
            if (result != null) {
                // The cast relies on the disturb task returning only CommonNetResult objects or
                // null.
                CommonNetResult<String> commonNetResult = (CommonNetResult) result;
                if (!result.isSuccess()) {
                    mListener.failed(commonNetResult.getData());
                } else {
                    SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.isSuccess());
                    // commonNetResult is the same object as result, so the flag passed here
                    // repeats the success check above.
                    mListener.succeed(commonNetResult.isSuccess());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.failed(null);
            }
        }
    };

    private OnXYModifyGroupDisturbListener mListener;

    public void setListener(OnXYModifyGroupDisturbListener listener) {
        this.mListener = listener;
    }

    public interface OnXYModifyGroupDisturbListener {
        //请求成功
        void succeed(boolean isSuccess);

        //请求失败
        void failed(String errorInfo);
    }
}
