/*
 * Requests one page of products for a customer, channel and vendor and passes the outcome to a
 * listener as a RobotServiceResult. get turns the page number into text, hands it to a new task
 * and runs that task with the shared callback. The listener gets null both when the request fails
 * and when a successful result is not a RobotServiceResult, so null means there is no usable list.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.common.network.task.QuerySxyProductListTask;

/**
 * 描述：查询商品列表
 */

public class QuerySxyProductListProcessor {

    private static final String TAG = QuerySxyProductListProcessor.class.getSimpleName();
    
    private Context context;
    private OnSxyProductListQueryListener listener;

    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // Only this result type is forwarded; any other successful result is reported as
                // null, the same way as a failure.
                if (result instanceof RobotServiceResult) {
                    RobotServiceResult serviceResult = (RobotServiceResult) result;
                    if (listener != null) {
                        listener.onResult(serviceResult);
                    }
                } else if (listener != null) {
                    listener.onResult(null);
                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        }
    };

    public QuerySxyProductListProcessor(Context context, OnSxyProductListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * pageNo is the page to fetch; each call is an independent request and keeps no paging state.
     */
    public void get(String custNum, int pageNo, String channelId, String vendorCode) {
        QuerySxyProductListTask task = new QuerySxyProductListTask(context);
        // The page number travels as decimal text: for example, pageNo 3 is sent as "3".
        task.setParams(custNum, "" + pageNo, channelId, vendorCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    public interface OnSxyProductListQueryListener {
        void onResult(RobotServiceResult serviceResult);
    }
}
