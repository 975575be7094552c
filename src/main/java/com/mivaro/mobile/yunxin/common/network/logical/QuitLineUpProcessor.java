/*
 * Cancels a customer's place in a chat queue on the server, then brings local state in line with
 * the reply. post stores the customer number and channel id in fields, builds the task from the
 * user, conversation, product, cancel message and sequence id, and runs it. The callback reads
 * those fields back to build preference keys. On success it sends 524373 to the handler, clears
 * the stored queue messages and broadcasts a cancel-queue event; on failure it sends 524374 and
 * saves the line-up display flag as true. Since the fields are shared, the keys come from the most
 * recent post.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.network.task.QuitLineUpTask;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;

import java.util.UUID;

/**
 * 取消排队处理类
 */

public class QuitLineUpProcessor {

    private static final String TAG = QuitLineUpProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;
    /**
     * Written by post and read by the callback, which combines them into the preference keys.
     */
    String custNum;
    String channelId;

    public QuitLineUpProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private OnResultListener listener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                notifyResult(524373);
                // Two keys are built from the same customer and channel: one with the "queue" part
                // and one with the "chat_lineup" part. Both are passed to clearQueueMsg.
                // Afterwards a cancel-queue event with a random UUID is sent through
                // EventNotifier.
                String sessionKey = YunxinPreferenceUtil.getMsgKey(custNum, channelId, "queue");
                String queueKey =  YunxinPreferenceUtil.getQueueMsgKey(custNum, channelId, "chat_lineup");
                YunxinPreferenceUtil.clearQueueMsg(context, sessionKey, queueKey);
                //退出排队成功后，发送取消排队事件
                EventNotifier.getInstance().notifyEvent(new MessageEvent(MsgAction.ACTION_CONVERSATION_CANCEL_QUEUE, UUID.randomUUID().toString()));
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(524374);
                // Same key form as the success path, so a failed cancel stores true under the very
                // entry that a successful cancel would have cleared.
                String queueKey = YunxinPreferenceUtil.getQueueMsgKey(custNum, channelId, "chat_lineup");
                YunxinPreferenceUtil.saveShowLineUp(context, queueKey, true);
            }
        }
    };

    public void post(YXUserInfo userInfo, ConversationEntity conversation, ProductsInfoEntity productInfo,
                     String cancelMessage, String vmSeqId) {
        if (userInfo != null) {
            // If userInfo is null, custNum is not reassigned and keeps the value from an earlier
            // post, or null on the first call. An empty customer number is stored as "".
            custNum = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;
        }
        // A null conversation gives an empty channel id, so the keys are still built from a
        // non-null value.
        channelId = conversation == null ? "" : conversation.getChannelId();
        QuitLineUpTask task = new QuitLineUpTask(context);
        task.setParams(userInfo, conversation,productInfo, cancelMessage, vmSeqId);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    /**
     * sendEmptyMessage carries only the code; no data goes with it.
     */
    private void notifyResult(int messageCode) {
        if (handler != null) {
            handler.sendEmptyMessage(messageCode);
        }
    }
}
