/*
 * Starts a query for all members of one group and forwards the outcome to a single registered
 * listener. post builds a fresh YXQueryAllGroupMemberTask with the current session id from
 * ConnectionManager, attaches the shared callback and executes it. The callback reads the task's
 * CommonNetResult and calls succeed with the parsed GroupManagerInfoEntity, or failed with the
 * error text. Because the listener field is read only when a result arrives, setListener must be
 * called before then for anything to be delivered.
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
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;

public class YXQueryAllGroupMemberProcessor {
    private static final String TAG = YXQueryAllGroupMemberProcessor.class.getSimpleName();
    /**
     * Handed to each new task for its config lookup and failure statistics.
     */
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public YXQueryAllGroupMemberProcessor(Context context) {
        this.context = context;
    }

    /**
     * 提交查询所有群聊成员任务
     */
    public void post(String groupId,String version) {
        if (PatchProxy.proxy(new Object[]{groupId,version}, this, changeQuickRedirect, false, 42320, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty group id returns before any task is created, so the listener is never
        // called for it.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // Each post creates its own task, so overlapping posts run independently but report to the
        // same listener.
        YXQueryAllGroupMemberTask yxQueryGroupInfoTask = new YXQueryAllGroupMemberTask(context);
        // The session id is read at post time. If it is null, setParams stores nothing; a null or
        // empty version is sent as an empty string.
        yxQueryGroupInfoTask.setParams(ConnectionManager.getInstance().getSessionId(),groupId,version);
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
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 42321, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mListener == null) {
                return;
            }
            // A null result covers the task's null reply, parse errors and network errors alike,
            // and each is reported as failed(null).
            if (result != null) {
                CommonNetResult netResult = (CommonNetResult) result;
                if (!result.isSuccess()) {
                    String errorMsg = (String) netResult.getData();
                    mListener.failed(errorMsg);
                } else {
                    SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.getData());
                    mListener.succeed((GroupManagerInfoEntity) netResult.getData());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.failed(null);
            }
        }
    };

    /**
     * Read at callback time, so replacing it after post redirects results that are still pending.
     */
    private OnXYQueryAllGroupMemberListener mListener;

    /**
     * 请求监听
     */
    public interface OnXYQueryAllGroupMemberListener {

        void succeed(GroupManagerInfoEntity gropMemberInfo);

        void failed(String errorMsg);
    }

    public void setListener(OnXYQueryAllGroupMemberListener listener) {
        mListener = listener;
    }
}
