/*
 * Cancels a subscription on the server and, once that succeeds, clears its local data on a
 * background thread. post stores the entity in a field and runs the task. On success the listener
 * starts a thread running CancelSubscriptionRunnable. That runnable dismisses notifications for
 * unread pushed messages, deletes the subscription's push messages and its subscription record
 * through DataBaseManager, then sends 524387. A failed request, or a null entity or context,
 * yields 524388 instead, and every outcome reaches the caller only through the Handler.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.task.CancelSubscriptionTask;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;

import java.util.List;

/**
 * 类 名 称：CancelSubscriptionProcessor
 * <p>
 * 功 能：取消订阅处理类<br/>
 * 详 述：<br/>
 */
public class CancelSubscriptionProcessor {
    private static final String TAG = "CancelSubscriptionProcessor";
    private Context mContext;
    /**
     * Written by post and read when the result arrives, so the listener acts on the entity from
     * the most recent post call.
     */
    private SubscriptionEntity cancelSubscription;
    private Handler mHandler;

    public CancelSubscriptionProcessor(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public void post(SubscriptionEntity subscriptionEntity, String categoryType) {
        this.cancelSubscription = subscriptionEntity;
        CancelSubscriptionTask task = new CancelSubscriptionTask(mContext);
        task.setParams(subscriptionEntity, categoryType);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // The current field values are handed to the runnable, so the thread works on
                // fixed references. The database work runs on this new thread rather than on the
                // thread that delivered the result.
                Thread deleteThread = new Thread(new CancelSubscriptionRunnable(mContext, cancelSubscription, mHandler));
                deleteThread.start();
            } else {
                /* 发送失败逻辑 */
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // Request failed or returned no result; the message carries a null obj.
                notifyResult(524388, null);
            }
        }
    };

    /**
     * Builds a plain Message rather than a pooled one; the only caller passes null, so obj is
     * null.
     */
    private void notifyResult(int reqType, String result) {
        if (mHandler != null) {
            Message m = new Message();
            m.what = reqType;
            m.obj = result;
            mHandler.sendMessage(m);
        }
    }

    private class CancelSubscriptionRunnable implements Runnable {
        private Context context;
        private SubscriptionEntity delSubscription;
        private Handler handler;

        public CancelSubscriptionRunnable(Context context, SubscriptionEntity delSubscription, Handler handler) {
            this.context = context;
            this.delSubscription = delSubscription;
            this.handler = handler;
        }

        @Override
        public void run() {

            // Without an entity or context there is nothing to delete, so the caller gets the
            // failure code and no database call is made.
            if (delSubscription == null || context == null) {
                if (handler != null) {
                    handler.sendEmptyMessage(524388);
                }
                return;
            }

            // Notifications are cancelled first because their message ids come from the rows the
            // next two calls delete. A null or empty list skips this step.
            List<NoticeMsgEntity> noticeMsgEntityList = DataBaseManager.queryPushSubNoticeUnReadMsg(context, delSubscription.getSubscriptionCode(), delSubscription.getCategoryType());
            if (noticeMsgEntityList != null && noticeMsgEntityList.size() > 0) {
                for (int i = 0; i < noticeMsgEntityList.size(); i++) {
                    NoticeUtil.cancelNotice(context, noticeMsgEntityList.get(i).getLastMsgId());
                }
            }

            // Push messages are deleted before the subscription record. The success code is sent
            // only after both calls return.
            DataBaseManager.deletePushMessage(context, delSubscription.getSubscriptionCode(), delSubscription.getCategoryType());
            DataBaseManager.deleteSubscriptionInfo(context, delSubscription);

            if (handler != null) {
                handler.sendEmptyMessage(524387);
            }
        }
    }

}
