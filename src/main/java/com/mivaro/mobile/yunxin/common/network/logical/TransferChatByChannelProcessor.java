/*
 * Asks the server to transfer a chat session to another channel and reports the outcome as a
 * success flag plus a message. The post method normalizes the five string parameters, keeps them
 * in fields and sends them in a new task. The result callback built in the constructor computes
 * the flag and the message. When the server gives no text, it substitutes a fixed message, so the
 * listener never receives an empty string. The toString method shows the values from the latest
 * post.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.TransferChatByChannelTask;

public class TransferChatByChannelProcessor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String mSessionId;
    private String mChatId;
    private String mTransferChannelId;
    private String mTransferType;
    private String mTransferReason;
    private Context context;
    private SuningNetTask.OnResultListener listener;
    private static final String TAG = "TransferChatByChannelProcessor";

    /**
     * May be null; the callback then does nothing at all, not even compute the flag or the
     * message.
     */
    private TransferChannelListener mResultListener;

    public TransferChatByChannelProcessor(Context context, TransferChannelListener resultListener) {
        this.context = context;
        this.mResultListener = resultListener;
        this.listener = new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 40277, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mResultListener != null) {
                    // A null result counts as a failure.
                    boolean isSuccess = result != null && result.isSuccess();
                    // The data is cast to String, so a non-string payload throws inside the
                    // callback and nothing is reported.
                    String data = result != null ? (String) result.getData() : "";
                    // Both null and empty data fall back to the built-in message. For example, a
                    // null result gives false, an empty string, and then that message.
                    if (TextUtils.isEmpty(data)) {
                        data = "\u5ba2\u670d\u5c0f\u59d0\u59d0\u73b0\u5904\u4e8e\u5fd9\u788c\u7684\u72b6\u6001\u6216\u79bb\u7ebf\u7684\u72b6\u6001\uff08\u5ba2\u670d\u5de5\u4f5c\u65f6\u95f4\u4e3a\u65e9\u4e0a7\u70b9\u5230\u51cc\u66681\u70b9\uff09";
                    }
                    // The same text is passed whether the transfer succeeded or not, so on success
                    // the errorInfo argument carries the server's data.
                    mResultListener.result(isSuccess, data);
                }
            }
        };
    }

    public void post(String sessionId, String chatId, String transferChannelId, String transferType, String transferReason) {
        if (PatchProxy.proxy(new Object[]{sessionId, chatId, transferChannelId, transferType, transferReason}, this, changeQuickRedirect, false, 40275, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each argument is normalized so that null or empty becomes the empty string, so the task
        // never receives null for these five values.
        this.mSessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.mChatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.mTransferChannelId = TextUtils.isEmpty(transferChannelId) ? "" : transferChannelId;
        this.mTransferReason = TextUtils.isEmpty(transferReason) ? "" : transferReason;
        this.mTransferType = TextUtils.isEmpty(transferType) ? "" : transferType;
        TransferChatByChannelTask task = new TransferChatByChannelTask(context);
        task.setParams(mSessionId, mChatId, mTransferChannelId, mTransferType, mTransferReason);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    @Override
    public String toString() {
        // When the patch proxy supplies a result, it is returned as the string and the fields
        // below are not read.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40276, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The fields are null until the first post call. After that they hold the normalized
        // values, so an empty argument prints as ''.
        return "TransferChatByChannelProcessor{" +
                "context=" + context +
                ", mSessionId='" + mSessionId + '\'' +
                ", mChatId='" + mChatId + '\'' +
                ", mTransferChannelId='" + mTransferChannelId + '\'' +
                ", mTransferReason='" + mTransferReason + '\'' +
                '}';
    }

    /**
     * The second argument carries the server text or the fallback message, whatever the success
     * flag.
     */
    public interface TransferChannelListener {
        void result(boolean success,String errorInfo);
    }
}
