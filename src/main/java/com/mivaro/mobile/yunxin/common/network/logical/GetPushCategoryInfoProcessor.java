/*
 * Fetches push category info through a GetPushCategoryInfoTask and reports it to either a Handler
 * or a listener. Each constructor fills only one of the two targets. An instance built with a
 * Handler gets messages 458777 or 458784, and one built with a listener gets onSuccess or
 * onFailed; the other channel is skipped by its null check. isNeedUpdate goes straight to the task
 * constructor.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.GetPushCategoryInfoTask;

public class GetPushCategoryInfoProcessor {
    private static final String TAG = "GetPushCategoryInfoProcessor";

    private Context context;
    private Handler handler;
    private OnGetPushCategoryInfoListener listener;

    public interface OnGetPushCategoryInfoListener {
        void onSuccess(PushCategoryInfoEntity entity);

        void onFailed();
    }

    public GetPushCategoryInfoProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Listener-only construction: handler stays null, so notifyResult returns without sending
     * anything.
     */
    public GetPushCategoryInfoProcessor(Context context, OnGetPushCategoryInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 提交任务
     *
     * @param custNum
     * @param pushTime
     * @param isNeedUpdate
     */
    public void post(String custNum, String pushTime, boolean isNeedUpdate) {
        GetPushCategoryInfoTask task = new GetPushCategoryInfoTask(context, isNeedUpdate);
        task.setOnResultListener(onResultListener);
        task.setParams(custNum, pushTime);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.SessiongsFragment");
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult netResult = (CommonNetResult) result;
                // The success data must be a PushCategoryInfoEntity for this cast; a null value
                // passes through.
                PushCategoryInfoEntity infoEntity = (PushCategoryInfoEntity) netResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , push category info : " + netResult.getData());
                // The Handler is notified first, then the listener; with a null entity the success
                // code still goes out as an empty message and onSuccess receives null.
                notifyResult(458777, infoEntity);
                notifyListener(true, infoEntity);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458784, null);
                notifyListener(false, null);
            }
        }

    };

    /**
     * 通过接口通知
     *
     * @param result
     * @param entitiy
     */
    private void notifyListener(boolean result, PushCategoryInfoEntity entitiy) {
        if (listener == null) {
            return;
        }
        if (result) {
            listener.onSuccess(entitiy);
        } else {
            listener.onFailed();
        }
    }

    /**
     * 将结果通过handler通知
     *
     * @param what
     * @param obj
     */
    private void notifyResult(int what, PushCategoryInfoEntity obj) {
        if (handler == null) {
            return;
        }
        // Success with data attaches the entity; otherwise an empty message carries only the code,
        // for example 458784 on failure.
        if (obj != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(what);
        }
    }
}
