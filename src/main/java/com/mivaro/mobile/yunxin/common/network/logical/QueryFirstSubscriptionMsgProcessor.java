/*
 * Asks the server for the pushed messages of one subscription and hands the outcome to a listener,
 * together with the subscription it was made for. The constructor fixes the context, the listener
 * and the subscription. Each post call builds and runs a new task with the customer number and
 * message key. The shared result callback then turns the outcome into either onSuccess with the
 * message list or onFailed. Because the subscription is held in a field, one processor instance
 * reports on one subscription.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.network.task.QueryFirstSubscriptionMsgTask;

import java.util.List;

/**
 * 描述：首位订阅推送消息处理类
 */

public class QueryFirstSubscriptionMsgProcessor {

    private static final String TAG = QueryFirstSubscriptionMsgProcessor.class.getSimpleName();
    
    /**
     * Context handed to every task that post creates.
     */
    private Context context;
    private OnQueryFirstSubscriptionMsgListener listener;
    /**
     * Returned unchanged in both callbacks so the receiver can tell which subscription a result
     * belongs to.
     */
    private SubscriptionEntity querySubscriptionInfo;

    /**
     * Shared by every task this instance runs, so each reply reports against the same subscription
     * and listener.
     */
    private OnResultListener resultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                // The result data is treated as a list of push messages and forwarded as is, with
                // no check on its contents.
                List<PushMsgEntity> data = (List<PushMsgEntity>) result.getData();
                notifyListener(true, querySubscriptionInfo, data);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // A null result and an unsuccessful one take the same path: onFailed with no
                // message list.
                notifyListener(false, querySubscriptionInfo, null);
            }
        }
    };

    public QueryFirstSubscriptionMsgProcessor(Context context, OnQueryFirstSubscriptionMsgListener mListener, SubscriptionEntity subscriptionEntity) {
        this.context = context;
        this.listener = mListener;
        this.querySubscriptionInfo = subscriptionEntity;
    }

    public void post(String custNum, int msgKey) {
        QueryFirstSubscriptionMsgTask task = new QueryFirstSubscriptionMsgTask(context);
        task.setParams(custNum, msgKey);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(resultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    /**
     * hasHistory alone picks the callback, and data is only used on the success path. Without a
     * listener the outcome is dropped.
     */
    private void notifyListener(boolean hasHistory, SubscriptionEntity subscriptionEntity, List<PushMsgEntity> data) {
        if (listener != null) {
            if (hasHistory) {
                listener.onSuccess(subscriptionEntity, data);
            } else {
                listener.onFailed(subscriptionEntity);
            }
        }
    }

    /**
     * Receives exactly one of the two calls per finished task.
     */
    public interface OnQueryFirstSubscriptionMsgListener {
        void onSuccess(SubscriptionEntity querySubscriptionInfo, List<PushMsgEntity> data);

        void onFailed(SubscriptionEntity querySubscriptionInfo);
    }
}
