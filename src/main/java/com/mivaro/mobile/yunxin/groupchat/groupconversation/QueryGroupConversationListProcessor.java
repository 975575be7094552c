/*
 * Requests the group conversation list and hands the parsed entities to the caller, either as an
 * Android Handler message or through a CallBackListener. get builds a new
 * QueryGroupConversationListTask on each call and registers the shared onResultListener. That
 * listener turns the task's result into a success or failure code and passes both to notifyResult.
 * Each constructor sets one of handler and listener and nulls the other, so only one delivery path
 * is used per instance.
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

import java.util.List;

public class QueryGroupConversationListProcessor {
    private static final String TAG = "QueryGroupConversationListProcessor";
    private Handler handler;
    private CallBackListener listener;
    private Context context;

    public QueryGroupConversationListProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.listener = null;
    }

    public QueryGroupConversationListProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = null;
    }

    public interface CallBackListener {
        void onResult(List<GroupConversationInfoEntity> model);
    }

    /**
     * Success needs a non-null result that reports success. The list task's response handlers
     * return null on every failure path, so a missing body, a parse error or a network error all
     * reach the failure branch with no list.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());

                @SuppressWarnings("unchecked")
                List<GroupConversationInfoEntity> data = (List<GroupConversationInfoEntity>) commonNetResult.getData();
                // 589863 is sent on success and 589864 on failure. Receivers of the handler
                // messages switch on these values, so they must stay in step.
                notifyResult(589863, data);

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589864, null);
            }
        }
    };

    /**
     * Each call makes its own task. setParams turns a null or empty sessionId or lastModifyTime
     * into an empty string before the request is built.
     */
    public void get(String sessionId, String lastModifyTime) {

        QueryGroupConversationListTask task = new QueryGroupConversationListTask(context);
        task.setParams(sessionId, lastModifyTime);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    /**
     * The handler gets the list whenever it is non-null, even when it is empty. The listener gets
     * null both for an empty list and for a failure, so listener callers cannot tell those two
     * cases apart.
     */
    private void notifyResult(int msgType, List<GroupConversationInfoEntity> model) {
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
            if (model != null && model.size() > 0) {
                listener.onResult(model);
            } else {
                listener.onResult(null);
            }
        }
    }
}
