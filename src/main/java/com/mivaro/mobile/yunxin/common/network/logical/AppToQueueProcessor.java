/*
 * Submits a queue request for a user and conversation through AppToQueueTask and reports the
 * result to a Handler. post forwards every argument to a fresh task, tags the task with a page
 * name and runs it. The shared listener maps the result to a success or failure code. notifyResult
 * then delivers that code, attaching the whole result object on success.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.AppToQueueTask;

public final class AppToQueueProcessor {

    private static final String TAG = AppToQueueProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;


    public AppToQueueProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(YXUserInfo userInfo, ConversationEntity conversationEntity,
                     ProductsInfoEntity productsInfoEntity, String context_tag, String importance,
                     String livePerId, String displayMode, String wmadFlag, String wmOrderId) {
        AppToQueueTask task = new AppToQueueTask(context);
        task.setParams(userInfo, conversationEntity, productsInfoEntity, context_tag,
                importance, livePerId, displayMode, wmadFlag, wmOrderId);
        SuningLog.i(TAG, "post task = " + task);
        task.setOnResultListener(listener);

        // The page name is a fixed class-name string, so every request from this processor is
        // attributed to the chat fragment, whichever screen calls it.
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Null and unsuccessful results are treated alike. On success the raw result is passed
            // on unchanged; notifyResult's parameter type assumes the data is a ChannelInfoEntity,
            // but the conversion is unchecked and nothing here verifies the payload type.
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result);
                // 请求成功
                notifyResult(458759, (CommonNetResult) result);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 请求失败
                notifyResult(458760, null);
            }
        }
    };

    private void notifyResult(int messageWhat, CommonNetResult<ChannelInfoEntity> commonNetResult) {
        if (handler == null) {
            return;
        }
        if (commonNetResult != null) {
            Message msg = new Message();
            msg.what = messageWhat;
            msg.obj = commonNetResult;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(messageWhat);
        }
    }
}
