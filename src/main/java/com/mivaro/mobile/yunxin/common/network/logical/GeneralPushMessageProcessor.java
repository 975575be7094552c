/*
 * Fetches a list of push message entities for a session through GeneralPushMessageTask and reports
 * the outcome to whichever receiver was supplied. Each constructor sets just one of handler and
 * listener and leaves the other null, so the callback's two notify calls reach only the supplied
 * one. Success posts code 458825 with the list and calls onSuccess. Any other result posts 458832
 * as an empty message and calls onFailed.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.GeneralPushMessageTask;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.List;

public class GeneralPushMessageProcessor {
    private static final String TAG = "GeneralPushMessageProcessor";

    private Context context;
    private Handler handler;
    private OnGeneralPushMessageProcessorListener listener;

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result and a result reporting failure take the same failure path.
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , generalPushMessage : " + commonNetResult.getData());
                // This cast is unchecked: the list's element type is not verified here, and null
                // data is passed on as is.
                List<PushMsgEntity> generalPushMessage = (List<PushMsgEntity>) commonNetResult.getData();
                notifyResult(458825, generalPushMessage);
                notifyListener(true, generalPushMessage);

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458832, null);
                notifyListener(false, null);

            }
        }
    };

    public GeneralPushMessageProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public GeneralPushMessageProcessor(Context context, OnGeneralPushMessageProcessorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * send network request 拉取一般推送消息列表
     */
    public void post(String sessionId) {
        // Any Throwable from building or starting the task is recorded through LogStatisticsUtils
        // and swallowed, so neither the handler nor the listener hears about it.
        try {
            GeneralPushMessageTask task = new GeneralPushMessageTask(context);
            task.setParams(sessionId);
            task.setOnResultListener(onResultListener);
            SuningLog.i(TAG, "_fun#post:task = " + task);
            task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
            task.execute();
        } catch (Throwable e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "apppushall", "", LogStatisticsUtils.getLogCode("appyxlocaldb", "2100020"), "异常:" + e);
        }
    }

    /**
     * Does nothing when the object was built with the Handler constructor, because listener is
     * then null.
     */
    private void notifyListener(boolean result, List<PushMsgEntity> massList) {
        if (listener != null) {
            if (result) {
                listener.onSuccess(massList);
            } else {
                listener.onFailed();
            }
        }
    }


    private void notifyResult(int what, List<PushMsgEntity> msgEntityList) {
        if (handler != null) {
            // A null list, as sent on failure or when a success carries no data, becomes an empty
            // message holding only the code.
            if (msgEntityList != null) {
                Message msg = new Message();
                msg.what = what;
                msg.obj = msgEntityList;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }


    /**
     * Callback used with the listener constructor; onSuccess receives null when a successful
     * result carries no data.
     */
    public interface OnGeneralPushMessageProcessorListener {

        void onSuccess(List<PushMsgEntity> massList);

        void onFailed();


    }


}
