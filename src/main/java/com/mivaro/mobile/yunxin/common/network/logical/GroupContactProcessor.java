/*
 * Fetches the current user's group chat list, keyed by the session id of the live connection, and
 * hands the outcome to one listener. get builds a task, attaches the inner result listener and
 * executes it. That listener maps a null result to failed(null), an unsuccessful result to failed
 * with the result data used as the error message, and a successful result to succeed with the data
 * as a list. The listener comes from the constructor and can be replaced with setListener any time
 * before the result arrives.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.GroupContactTask;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;

import java.util.List;

/**
 * 获取用户群聊列表
 */
public class GroupContactProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = GroupContactProcessor.class.getSimpleName();
    private Context context;
    private OnGroupContactListener mListener;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            // Nothing happens when no listener is set; the result is not kept for a listener set
            // later.
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 40204, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported && GroupContactProcessor.this.mListener != null) {
                if (suningNetResult == null) {
                    SuningLog.w(GroupContactProcessor.TAG, "_fun#onResult:result is empty");
                    GroupContactProcessor.this.mListener.failed(null);
                    return;
                }
                // The cast assumes the task produces a CommonNetResult. Any other subclass throws
                // ClassCastException here, before the success check.
                CommonNetResult commonNetResult = (CommonNetResult) suningNetResult;
                if (!suningNetResult.isSuccess()) {
                    // On failure the data slot is read as an error message string, not a list; the
                    // cast throws if it holds some other type.
                    GroupContactProcessor.this.mListener.failed((String) commonNetResult.getData());
                    return;
                }
                SuningLog.i(GroupContactProcessor.TAG, "_fun#onResult:result success , channelInfo " + ((CommonNetResult) suningNetResult).isSuccess());
                // Raw List cast: element types are not checked here, so a list of other objects
                // only fails when the listener reads an element as GroupInfoEntity.
                GroupContactProcessor.this.mListener.succeed((List) commonNetResult.getData());
            }
        }
    };

    public interface OnGroupContactListener {
        void failed(String errorMsg);

        void succeed(List<GroupInfoEntity> list);
    }

    public void setListener(OnGroupContactListener onGroupContactListener) {
        this.mListener = onGroupContactListener;
    }

    public GroupContactProcessor(Context context, OnGroupContactListener onGroupContactListener) {
        this.context = context;
        this.mListener = onGroupContactListener;
    }

    public void get() {
        // A loaded patch that handles this call skips the whole request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40203, new Class[0], Void.TYPE).isSupported) {
            GroupContactTask groupContactTask = new GroupContactTask(this.context);
            // The session id is read from the connection singleton each time get runs, not when
            // the processor is built.
            groupContactTask.setParams(ConnectionManager.getInstance().getSessionId());
            groupContactTask.setOnResultListener(this.onResultListener);
            SuningLog.i(TAG, "_fun#get task = " + groupContactTask);
            groupContactTask.execute();
        }
    }
}
