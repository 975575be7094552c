/*
 * Sends a do-not-disturb time window for an app code and reports only success or failure to a
 * Handler. post executes a SetNightDisturbTimeTask with the app code and the begin and end times.
 * The callback maps a non-null successful result to what 589879 and anything else to 589880.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.SetNightDisturbTimeTask;

/**
 * 设置免扰时间
 */
@SuppressWarnings({"ConstantConditions"})
public class SetNightDisturbTimeProcessor {

    private static final String TAG = "SetNightDisturbTimeProcessor";
    private Context context;
    private Handler handler;

    public SetNightDisturbTimeProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    // The times are passed through as strings without checks, so their format is whatever the task
    // expects.
    public void post(String appCode, String receiveBeginTime, String receiveEndTime) {
        SetNightDisturbTimeTask task = new SetNightDisturbTimeTask(context);
        task.setParams(appCode, receiveBeginTime, receiveEndTime);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                notifyResult(589879);
            } else {
                notifyResult(589880);
            }
        }
    };

    // Builds a new Message with only what set. With a null handler the outcome is dropped.
    private void notifyResult(int what) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }
}
