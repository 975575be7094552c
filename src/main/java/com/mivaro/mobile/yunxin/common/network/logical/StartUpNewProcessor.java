/*
 * Registers the device at start-up for a customer number and, on success, stores the token the
 * server returns. The device token given to the constructor is kept until a successful result
 * arrives. It is then saved as the last push token, together with the time of the push info. A
 * failed or missing result only logs. Nothing is reported back to the caller.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.StartUpNewTask;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.galvedor.lib.utils.YxDeviceUtils;

public class StartUpNewProcessor {
    private static final String TAG = "StartUpNewProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    private SuningNetTask.OnResultListener listener;
    private Context context;
    /**
     * Saved as the last push token only when a request succeeds, never at construction or at post
     * time.
     */
    private String deviceToken;

    public StartUpNewProcessor(Context context, String deviceToken) {
        this.context = context;
        this.deviceToken = deviceToken;
        this.listener = new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 40270, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The three saves run only for a successful result.
                if (result != null && result.isSuccess()) {
                    try {
                        // The data is cast to String, so a non-string payload throws before
                        // anything is saved.
                        String data = (String) result.getData();
                        SuningLog.d(TAG, "_fun#onResult:result success , result = " + data);
                        // 保存返回的new_token
                        YxDeviceUtils.saveSuningTokenToPref(StartUpNewProcessor.this.context, data);
                        // 保存老token
                        YunxinPreferenceUtil.saveLastPushToken(StartUpNewProcessor.this.context, StartUpNewProcessor.this.deviceToken);
                        // 保存推送信息时间
                        YunxinPreferenceUtil.saveLastDevicePushInfoTime(StartUpNewProcessor.this.context);
                    } catch (Exception e) {
                    } catch (Throwable e) {
                    }
                } else {
                    SuningLog.d(TAG, "_fun#onResult:result is empty");
                }
            }
        };
    }

    /**
     * The customer number goes into the task constructor rather than a setter, and every call
     * builds a new task that shares the single result callback.
     */
    public void post(String customerNum) {
        if (PatchProxy.proxy(new Object[]{customerNum}, this, changeQuickRedirect, false, 40269, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StartUpNewTask task = new StartUpNewTask(context, customerNum);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

}
