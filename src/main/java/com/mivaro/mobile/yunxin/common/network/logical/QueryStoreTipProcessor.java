/*
 * Fetches a store greeting for a supplier and channel type and passes the text to a listener. get
 * builds a task from a fixed greeting type, the supplier code and the channel type code, then runs
 * it. The callback reads the greeting string from the result. Only a successful result reaches the
 * listener; on failure a warning is logged and the listener is not called, so callers get no
 * failure signal.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryStoreTipTask;

/**
 * 描述：查询门店问候语
 */

public class QueryStoreTipProcessor {

    private static final String TAG = QueryStoreTipProcessor.class.getSimpleName();
    
    /**
     * The type value sent with every request; this class only ever asks for type "1".
     */
    private static final String TYPE_GREETING = "1";
    private Context context;
    private OnStoreTipListener listener;

    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // A successful result is read as a CommonNetResult whose data is the greeting
                // string, and that string goes to the listener unchanged.
                CommonNetResult suningNetResult = (CommonNetResult) result;
                String greeting = (String) suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , greeting : " + greeting);
                if (listener != null) {
                    listener.onResult(greeting);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
            }
        }
    };

    public QueryStoreTipProcessor(Context context, OnStoreTipListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call runs its own task, and all of them report through the same listener.
     */
    public void get(String supplierCode, String channelTypeCode) {
        QueryStoreTipTask task = new QueryStoreTipTask(context, TYPE_GREETING, supplierCode, channelTypeCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    public interface OnStoreTipListener {
        void onResult(String greeting);
    }
}
