/*
 * Sends a changed group welcome message and reports the outcome to an
 * OnModifyGroupWelcomeListener. post checks the ids, builds a ModifyGroupWelcomeTask with the
 * shared onResultListener and executes it. onResult then maps the task's result to either succeed
 * or failed. The listener is read only when the result arrives, so setListener may be called
 * before or after post, as long as it happens before the reply. If no listener is set at that
 * point, the outcome is dropped.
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

public class ModifyGroupWelcomeProcessor {
    private static final String TAG = "ModifyGroupWelcomeProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnModifyGroupWelcomeListener mListener;
    private Context context;

    public ModifyGroupWelcomeProcessor(Context context) {
        this.context = context;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
           if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 42146, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
               return;
           }

            // With no listener set, the result is discarded and no later setListener call will
            // receive it.
            if (mListener == null) {
                return;
            }

            if (result != null) {
                // The cast assumes any non-null result is a CommonNetResult.
                // ModifyGroupWelcomeTask's own code returns either that type or null. On failure,
                // getData holds the server's returnMsg; for example, returnCode "N" with returnMsg
                // "x" leads to failed("x").
                CommonNetResult<String> netResult = (CommonNetResult<String>) result;
                if (!result.isSuccess()) {
                    String msg = netResult.getData();
                    mListener.failed(msg);
                } else {
                    SuningLog.i(TAG, "_fun#onResult:result success , result " + netResult.isSuccess());
                    // succeed receives true here, because this branch runs only when isSuccess is
                    // true.
                    mListener.succeed(netResult.isSuccess());
                }
            } else {
                // A null result covers a missing or unreadable reply, a parse exception and a
                // transport error, and all of these reach the listener as failed(null).
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.failed(null);
            }
        }
    };

    public void post(String sessionId, String groupId, String groupWelcome) {
        if (PatchProxy.proxy(new Object[]{sessionId, groupId, groupWelcome}, this, changeQuickRedirect, false, 42145, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A missing session or group id only writes a log line. No task is created and the
        // listener gets no callback. An empty welcome text is allowed and is sent as "".
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId)) {
            SuningLog.i(TAG, "_fun#post:sessionId = " + sessionId + "groupId=" + groupId + "groupWelcome=" + groupWelcome);
            return;
        }

        ModifyGroupWelcomeTask task = new ModifyGroupWelcomeTask(context);
        task.setParams(sessionId, groupId, groupWelcome);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    public void setListener(OnModifyGroupWelcomeListener listener) {
        this.mListener = listener;
    }

    public interface OnModifyGroupWelcomeListener {
        void succeed(boolean result);
        void failed(String msg);
    }
}
