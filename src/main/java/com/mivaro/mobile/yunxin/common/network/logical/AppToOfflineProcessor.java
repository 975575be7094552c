/*
 * Fires an AppToOfflineTask for a conversation, with a flag for whether an evaluation is needed.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.network.task.AppToOfflineTask;

/**
 * 主弹出提交给离线小E接口
 */

public class AppToOfflineProcessor {

    private static final String TAG = AppToOfflineProcessor.class.getSimpleName();

    private Context context;
    private Handler handler;

    public AppToOfflineProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * @param conversationEntity 会话实体对象
     * @param isNeedtoEvaluate   是否需要评价
     */
    public void post(final ConversationEntity conversationEntity, boolean isNeedtoEvaluate) {
        // No result listener is attached, so the outcome never reaches the caller or the stored
        // handler; the method returns as soon as execute() has been invoked.
        AppToOfflineTask task = new AppToOfflineTask(context);
        task.setParams(conversationEntity, isNeedtoEvaluate);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

}
