/*
 * Asks the server to remove a member from a group on an admin's behalf and reports the outcome to
 * one listener. post rejects empty arguments, then configures and executes a
 * YXQuitGroupByAdminTask with the shared callback. That callback turns a CommonNetResult into
 * succeed or failed.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

public class YXQuitGroupByAdminProcessor {
    private static final String TAG = "YXQuitGroupProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to each task this processor creates.
     */
    private Context context;

    public YXQuitGroupByAdminProcessor(Context context) {
        this.context = context;
    }

    /**
     * 提交管理员将成员移出群聊任务
     */
    public void post(String sessionId,String groupId, String memberId) {
        if (PatchProxy.proxy(new Object[]{sessionId,groupId, memberId}, this, changeQuickRedirect, false, 42327, new Class[]{String.class,String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three ids must be non-empty. Otherwise nothing is sent and the listener hears
        // nothing.
        if (TextUtils.isEmpty(sessionId)||TextUtils.isEmpty(groupId)||TextUtils.isEmpty(memberId)) {
            return;
        }
        // A fresh task is created per call. Unlike the member query, the session id comes from the
        // caller rather than from ConnectionManager.
        YXQuitGroupByAdminTask yxQueryGroupInfoTask = new YXQuitGroupByAdminTask(context);
        yxQueryGroupInfoTask.setParams(sessionId,groupId,memberId);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);

        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    /**
     * 请求回调
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 42328, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no listener set, results are dropped without logging.
            if (mListener == null) {
                return;
            }
            if (result != null) {
                CommonNetResult netResult = (CommonNetResult) result;
                if (!result.isSuccess()) {
                    String errorMsg = (String) netResult.getData();
                    mListener.failed(errorMsg);
                } else {
                    SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.isSuccess());
                    // This branch runs only after isSuccess() returned true on the same object, so
                    // succeed receives that same true flag.
                    mListener.succeed(netResult.isSuccess());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // A null result is reported as failed(null), the same call a refusal with no
                // message produces.
                mListener.failed(null);
            }
        }
    };

    /**
     * Read when each result arrives, not when post is called.
     */
    private OnYXQuitGroupByAdminListener mListener;

    /**
     * 请求监听
     */
    public interface OnYXQuitGroupByAdminListener {

        void succeed(boolean channelInfo);

        void failed(String errorMsg);
    }

    public void setListener(OnYXQuitGroupByAdminListener listener) {
        mListener = listener;
    }
}
