/*
 * Runs QueryGroupMemberInfoTask for one group member and hands the parsed member list to whichever
 * receiver was given at construction, either a Handler or a CallBackListener. get fills the task
 * with the current session id from ConnectionManager and the given ids, attaches the shared
 * onResultListener and executes it. That listener passes the outcome to notifyResult, which routes
 * it to the receiver.
 */
package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.List;

/**
 * Description : 群成员信息查询
 *
 */
public class QueryGroupMemberInfoProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "QueryGroupMemberInfoProcessor";
    private Context context;
    private Handler handler;
    private CallBackListener listener;

    /**
     * Each constructor sets exactly one receiver and leaves the other null, so notifyResult
     * reaches only that one.
     */
    public QueryGroupMemberInfoProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.listener = null;
    }

    public QueryGroupMemberInfoProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = null;
    }

    public interface CallBackListener {
        void onResult(List<GroupMemberEntity> friendEntityList);
    }

    public void get(String groupId, String groupMemberId) {
        if (PatchProxy.proxy(new Object[]{groupId, groupMemberId}, this, changeQuickRedirect, false, 41941, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        QueryGroupMemberInfoTask task = new QueryGroupMemberInfoTask(context);
        task.setParams(ConnectionManager.getInstance().getSessionId(), groupId, groupMemberId);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        SuningLog.i(TAG, "_fun#get" + " task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 41943, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            List<GroupMemberEntity> groupMemberEntityList = null;
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                // A successful result is read as a CommonNetResult whose data is the member list
                // and sent on with code 589874; a null or unsuccessful result is sent on with code
                // 589875 and no list.
                CommonNetResult result = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + result.getData());
                groupMemberEntityList = (List<GroupMemberEntity>) result.getData();
                notifyResult(589874, groupMemberEntityList);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589875, null);
            }
        }
    };


    private void notifyResult(int error, List<GroupMemberEntity> groupMemberEntityList) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), groupMemberEntityList}, this, changeQuickRedirect, false, 41942, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Handler gets the code in what and the list in obj when there is one; a null list
        // goes out as an empty message that carries only the code.
        if (handler != null) {
            if (groupMemberEntityList != null) {
                Message message = handler.obtainMessage();
                message.what = error;
                message.obj = groupMemberEntityList;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(error);
            }
        }
        if (listener != null) {
            // The listener receives the list only when it has at least one member; an empty or
            // null list is reported as null, and the code is never passed to it.
            if (groupMemberEntityList != null && groupMemberEntityList.size() > 0) {
                listener.onResult(groupMemberEntityList);
            } else {
                listener.onResult(null);
            }
        }
    }


}
