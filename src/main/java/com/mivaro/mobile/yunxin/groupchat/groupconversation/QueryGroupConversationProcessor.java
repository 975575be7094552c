/*
 * Requests a single group conversation and delivers it as a GroupConversationInfoEntity, either
 * through an Android Handler message or through a CallBackListener. get creates a
 * QueryGroupConversationTask, passes it the parameters and registers the shared onResultListener.
 * That listener casts the successful result's data to one entity and forwards it to notifyResult
 * with a success or failure code. Each constructor sets one of handler and listener and nulls the
 * other.
 */
package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

public class QueryGroupConversationProcessor {
    private static final String TAG = "QueryGroupConversationProcessor";
    private Handler handler;
    private CallBackListener listener;
    private Context context;

    public QueryGroupConversationProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.listener = null;
    }

    public QueryGroupConversationProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = null;
    }

    public interface CallBackListener {
        void onResult(GroupConversationInfoEntity model);
    }

    /**
     * A null result or one that does not report success goes to the failure path with no entity. A
     * successful result must be a CommonNetResult whose data is a single
     * GroupConversationInfoEntity, or the casts throw.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());
                GroupConversationInfoEntity data = (GroupConversationInfoEntity) commonNetResult.getData();
                // 589865 is sent on success and 589872 on failure; handler receivers switch on
                // these values.
                notifyResult(589865, data);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589872, null);
            }
        }
    };

    /**
     * A new task is built for every call, so concurrent calls do not share request parameters.
     */
    public void get(String sessionId, String lastModifyTime) {

        QueryGroupConversationTask task = new QueryGroupConversationTask(context);
        task.setParams(sessionId, lastModifyTime);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    /**
     * Unlike the list processor, the listener receives the model unchanged, so null means only a
     * failure. The handler gets an empty message with the failure code when there is no model.
     */
    private void notifyResult(int msgType, GroupConversationInfoEntity model) {
        if (handler != null) {
            if (model != null) {
                Message msg = handler.obtainMessage();
                msg.what = msgType;
                msg.obj = model;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(msgType);
            }
        }

        if (listener != null) {
            listener.onResult(model);
        }
    }
}
