/*
 * Requests a customer's robot order list and passes it to a listener as a RobotServiceResult, or
 * null when there is no usable result. Each get call creates a new task with its six parameters,
 * attaches the shared callback and runs it. The listener can be replaced through setListener at
 * any time. The callback reads the field when the reply arrives, so the listener set at that
 * moment is the one that receives it.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryRobotOrderListTask;

/**
 * 描述：查询机器人订单列表
 */

public class QueryRobotOrderListProcessor {

    private static final String TAG = QueryRobotOrderListProcessor.class.getSimpleName();
    
    private Context context;
    private OnRobotOrderListQueryListener listener;

    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // Success is not enough on its own: only a RobotServiceResult is forwarded. A
                // successful result of any other type reaches the listener as null, exactly like a
                // failure, so listeners must handle null.
                if (result instanceof RobotServiceResult) {
                    RobotServiceResult serviceResult = (RobotServiceResult) result;
                    if (listener != null) {
                        listener.onResult(serviceResult);
                    }
                }else if(listener != null){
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

    public QueryRobotOrderListProcessor(Context context, OnRobotOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Passing null here makes later results drop silently, since every callback path checks for a
     * listener first.
     */
    public void setListener(OnRobotOrderListQueryListener listener) {
        this.listener = listener;
    }

    /**
     * The six arguments are handed to the task in this order. The page name tags the request with
     * the chat screen.
     */
    public void get(String custNum, int type, int channelStatus, String channelId, String skillGroupId, String vendorCode) {
        QueryRobotOrderListTask task = new QueryRobotOrderListTask(context);
        task.setParams(custNum, type, channelStatus, channelId, skillGroupId, vendorCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    public interface OnRobotOrderListQueryListener {
        void onResult(RobotServiceResult serviceResult);
    }
}
