/*
 * Sends a user's conversation and product context through AppToOffQueueTask and reports only pass
 * or fail to a Handler as an empty message. post creates a fresh task per call. The one listener
 * instance converts every task's result into one of two codes and hands it to notifyResult.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.network.task.AppToOffQueueTask;

/**
 * 离线消息提示信息的逻辑封装
 */

public class AppToOffQueueProcessor {

    private static final String TAG = AppToOffQueueProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;


    public AppToOffQueueProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * context_tag and importance are passed to the task unchanged; no argument is checked here.
     */
    public void post(final YXUserInfo userInfo, final ConversationEntity conversationEntity, final ProductsInfoEntity productsInfoEntity, String context_tag, String importance) {
        AppToOffQueueTask task = new AppToOffQueueTask(context);
        task.setParams(userInfo, conversationEntity, productsInfoEntity, context_tag, importance);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result counts as failure, just like an unsuccessful one; on success the data
            // is only logged and is not forwarded.
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                // 请求成功
                notifyResult(458773);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 请求失败
                notifyResult(458774);
            }
        }
    };

    /**
     * Without a handler the outcome is dropped silently; the message never carries a payload.
     */
    private void notifyResult(int messageWhat) {
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(messageWhat);
    }

}
