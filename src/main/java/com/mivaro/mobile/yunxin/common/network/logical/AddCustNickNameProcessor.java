/*
 * Submits a customer nickname for an adviser and reports the outcome to a Handler. post builds and
 * runs an AddCustNickNameTask, and the shared listener turns its result into a success or failure
 * code. notifyResult then delivers that code, together with the returned modification time when
 * there is one.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.AddCustNickNameTask;

/**
 * 提交客户昵称逻辑封装
 */

public class AddCustNickNameProcessor {

    private static final String TAG = AddCustNickNameProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;

    public AddCustNickNameProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(String strCustNum, String adviserId) {
        AddCustNickNameTask task = new AddCustNickNameTask(context);
        task.setParams(strCustNum, adviserId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    /**
     * Shared by every task this instance starts, so all posts report to the same handler. On
     * success the result is cast to CommonNetResult<String>, and its data is taken as the
     * modification time.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult<String> commonNetResult = (CommonNetResult<String>) result;
                String modTime = commonNetResult.getData();
                // 提交成功
                notifyResult(589827, modTime);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 提交失败
                notifyResult(589828, null);
            }
        }
    };

    private void notifyResult(int Msgwhat, String modiftime) {
        if (handler == null) {
            return;
        }
        // An empty or null time sends a bare message with the same code, so a success without a
        // time arrives without obj, just like the failure path; receivers must tell the two apart
        // by what alone.
        if (!TextUtils.isEmpty(modiftime)) {
            Message msg = new Message();
            msg.what = Msgwhat;
            msg.obj = modiftime;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(Msgwhat);
        }
    }
}
