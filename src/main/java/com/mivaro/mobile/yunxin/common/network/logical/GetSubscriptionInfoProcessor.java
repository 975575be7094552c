/*
 * Requests subscription details for the subscription info screen through a GetSubscriptionInfoTask
 * and passes the result to the listener supplied at construction. post forwards custId, pushTime
 * and newOrOld to the task unchanged. A successful result goes to onSuccess, and a null or failed
 * one goes to onFailed. Nothing happens if the listener is null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.network.task.GetSubscriptionInfoTask;

public class GetSubscriptionInfoProcessor {
    private static final String TAG = "GetSubscriptionInfoProcessor";

    private Context context;
    private OnGetSubscriptionInfoListener listener;

    public interface OnGetSubscriptionInfoListener {
        void onSuccess(SubscriptionEntity entity);

        void onFailed();
    }

    public GetSubscriptionInfoProcessor(Context context, OnGetSubscriptionInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 请求订阅明细
     *
     * @param pushTime
     * @param custId
     */
    public void post(String custId, String pushTime, int newOrOld) {
        GetSubscriptionInfoTask task = new GetSubscriptionInfoTask(context);
        task.setParams(custId, pushTime, newOrOld);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                // The data must be a SubscriptionEntity for this cast; a success with no body
                // still calls onSuccess, with null.
                SubscriptionEntity subscriptionEntity = (SubscriptionEntity) result.getData();
                notifyListener(true, subscriptionEntity);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyListener(false, null);
            }
        }

    };

    /**
     * 通过接口通知
     *
     * @param result
     * @param entitiy
     */
    private void notifyListener(boolean result, SubscriptionEntity entitiy) {
        // The listener comes only from the constructor, so a null one silently drops every result.
        if (listener == null) {
            return;
        }
        if (result) {
            listener.onSuccess(entitiy);
        } else {
            listener.onFailed();
        }
    }
}
