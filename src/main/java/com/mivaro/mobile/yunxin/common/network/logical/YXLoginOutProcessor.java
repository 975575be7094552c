/*
 * Sends a logout request for a username and token and turns the network result into a callback.
 * post builds a YXLoginOutTask, attaches the onResultListener field and executes it. That listener
 * maps a null or unsuccessful result to onFailed and a successful one to onSuccess.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.task.YXLoginOutTask;

public class YXLoginOutProcessor {
    private static final String TAG = "YXLoginOutProcessor";
    private Context context;
    private OnLogoutListener listener;

    public interface OnLogoutListener{

        public void onSuccess();

        /**
         * Every failure path in this class passes the same constant, so a caller cannot tell a
         * missing result from a failed one by the code.
         */
        public void onFailed(int code);
    }

    public YXLoginOutProcessor(Context context, OnLogoutListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call builds a fresh task, so repeated calls send independent requests that all report
     * to the same listener.
     */
    public void post(String username, String token){
        YXLoginOutTask task = new YXLoginOutTask(context);
        task.setParams(username, token);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    /**
     * Initialized as a field, so it exists before any post call. It reads listener at callback
     * time and skips every callback when listener is null.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null){
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null){
                    listener.onFailed(39321);
                }
                return;
            }

            if (!result.isSuccess()){
                SuningLog.w(TAG, "_fun#onResult:result is failed");
                // The error result is only logged; the callback is the same as for any other
                // unsuccessful result.
                if (result instanceof CommonNetErrorResult){
                    CommonNetErrorResult errorResult = (CommonNetErrorResult) result;
                    SuningLog.w(TAG, "_fun#onResult:errorResult = " + errorResult);
                    if (listener != null){
                        listener.onFailed(39321);
                    }
                }else{
                    if (listener != null){
                        listener.onFailed(39321);
                    }
                }
                return;
            }
            if (listener != null){
                listener.onSuccess();
            }
        }
    };
}
