/*
 * Loads the history of pushed messages for a subscription and reports it through an Android
 * Handler instead of a callback interface. post creates a task with the customer number, message
 * key and a code, and the shared callback turns the outcome into a Message. On success that
 * Message has what 524401 and the message list as obj; otherwise it has what 32882 and a null obj.
 * The handler's owner must switch on those two codes, and with a null handler the result is
 * dropped.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.network.task.QuerySubscriptionHistoryMsgTask;

import java.util.List;

/**
 * 描述：查询历史推送消息
 */

public class QuerySubscriptionHistoryMsgProcessor {

    private static final String TAG = QuerySubscriptionHistoryMsgProcessor.class.getSimpleName();
    
    private Context context;
    /**
     * Handler.sendMessage queues results on this handler's thread, so the receiver handles them
     * there and not inside the network callback.
     */
    private Handler handler;

    private OnResultListener listener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                List<PushMsgEntity> data = (List<PushMsgEntity>) result.getData();
                // The list goes out as the message's obj, and the receiver has to cast it back.
                notifyResult(524401, data);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(32882, null);
            }
        }
    };
    
    public QuerySubscriptionHistoryMsgProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    
    public void post(String custNum, int msgKey, String code) {
        QuerySubscriptionHistoryMsgTask task = new QuerySubscriptionHistoryMsgTask(context);
        task.setPamars(custNum, msgKey, code);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    private void notifyResult(int messageCode, List<PushMsgEntity> data) {
        if (handler != null) {
            // A fresh Message is built for each result, so what and obj belong to a single reply.
            Message message = new Message();
            message.what = messageCode;
            message.obj = data;
            handler.sendMessage(message);
        }
    }
}
