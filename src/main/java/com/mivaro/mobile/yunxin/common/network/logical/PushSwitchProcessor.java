/*
 * Sends a push switch setting for a user and type to the server and reports only success or
 * failure to an Android Handler as an empty message. post builds and runs a task with the inner
 * listener attached. That listener maps a null or unsuccessful result to code 589840 and any
 * successful result to 589833. Nothing is delivered when the handler is null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.PushSwitchTask;

/**
 * 推送开关类型设置
 */
public class PushSwitchProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = PushSwitchProcessor.class.getSimpleName();
    private Context context;
    /**
     * Set only in the constructor and may be null, in which case notifyResult drops every outcome.
     */
    private Handler handler;
    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 40218, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                // The result data is never read; isSuccess alone decides which code is sent.
                if (suningNetResult == null || !suningNetResult.isSuccess()) {
                    SuningLog.w(PushSwitchProcessor.TAG, "_fun#onResult:result is empty");
                    PushSwitchProcessor.this.notifyResult(589840);
                    return;
                }
                PushSwitchProcessor.this.notifyResult(589833);
            }
        }
    };

    public PushSwitchProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(String uid, String type) {
        // A loaded patch that handles this call skips the request entirely.
        if (!PatchProxy.proxy(new Object[]{uid, type}, this, changeQuickRedirect, false, 40216, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            PushSwitchTask pushSwitchTask = new PushSwitchTask(this.context);
            pushSwitchTask.setParams(uid, type);
            SuningLog.i(TAG, "_fun#post:task = " + pushSwitchTask);
            pushSwitchTask.setOnResultListener(this.listener);
            // The page name is fixed to the subscription activity, whichever screen calls post.
            pushSwitchTask.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
            pushSwitchTask.execute();
        }
    }

    private void notifyResult(int msgWhat) {
        if (!PatchProxy.proxy(new Object[]{new Integer(msgWhat)}, this, changeQuickRedirect, false, 40217, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.handler != null) {
            this.handler.sendEmptyMessage(msgWhat);
        }
    }
}
