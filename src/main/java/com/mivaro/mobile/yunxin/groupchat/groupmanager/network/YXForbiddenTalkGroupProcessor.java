/*
 * Sends a request that turns group muting on or off, as the class comment says, and reports the
 * outcome to an OnYXForbiddenTalkGroupListener. post passes the session id, group id and flag text
 * to a YXForbiddenTalkGroupTask, attaches the shared onResultListener and executes it. onResult
 * maps the result to either succeed or failed. The listener is read when the result arrives, so it
 * has to be set before the reply comes back.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

/**
 * @Description: 群聊禁言
 */
public class YXForbiddenTalkGroupProcessor {
    private static final String TAG = "YXForbiddenTalkGroupProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private OnYXForbiddenTalkGroupListener mListener;

    public YXForbiddenTalkGroupProcessor(Context ctx) {
        this.context = ctx;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult netResult) {
         if (PatchProxy.proxy(new Object[]{suningNetTask, netResult}, this, changeQuickRedirect, false, 42153, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
             return;
         }

            // With no listener set, the outcome is dropped.
            if (mListener == null) {
                return;
            }
            if (netResult != null) {
                // The cast assumes any non-null result from the task is a CommonNetResult<String>.
                // On failure, its data is handed to the listener as the message.
                CommonNetResult<String> result = (CommonNetResult<String>) netResult;

                if (!netResult.isSuccess()) {
                    String msg = result.getData();
                    mListener.failed(msg);
                } else {
                    SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + result.isSuccess());
                    // succeed receives true here, because this branch runs only when isSuccess is
                    // true.
                    mListener.succeed(result.isSuccess());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // A null result reaches the listener as failed(null), so a null message means no
                // reason was available.
                mListener.failed(null);
            }

        }
    };

    public void post(String sessionId, String groupId, String isForbidden) {
        if (PatchProxy.proxy(new Object[]{sessionId, groupId, isForbidden}, this, changeQuickRedirect, false, 42152, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // All three values must be non-empty. If any is null or empty, nothing is sent, nothing is
        // logged and the listener is never called, so the caller gets no reply at all.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(isForbidden)) {
            YXForbiddenTalkGroupTask yxQueryGroupInfoTask = new YXForbiddenTalkGroupTask(context);
            yxQueryGroupInfoTask.setParams(sessionId, groupId, isForbidden);
            yxQueryGroupInfoTask.setOnResultListener(onResultListener);
            SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
            yxQueryGroupInfoTask.execute();
        }
    }

    public void setListener(OnYXForbiddenTalkGroupListener mListener) {
        this.mListener = mListener;
    }

    public interface OnYXForbiddenTalkGroupListener {
        void succeed(boolean result);
        void failed(String msg);
    }
}
