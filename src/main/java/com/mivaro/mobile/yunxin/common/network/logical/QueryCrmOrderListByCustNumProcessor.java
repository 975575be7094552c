/*
 * Fetches one customer's CRM order list for a start and end range and delivers it through a
 * Handler message, a listener, or both. Each constructor fills only one of the two, so the other
 * stays null and notifyResult skips it. get builds and runs a new QueryCrmOrderListByCustNumTask
 * per call. The callback turns success or failure into a message code plus the unwrapped
 * OrderListDTO, or null on failure.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryCrmOrderListByCustNumTask;

/**
 * 按客户号查询CRM订单列表
 */
public class QueryCrmOrderListByCustNumProcessor {
    private static final String TAG = "QueryCrmOrderListByCustNumProcessor";
    private Context context;
    private Handler handler;
    private OnCrmOrderListQueryListener listener;

    public interface OnCrmOrderListQueryListener {
        void onResult(OrderListDTO orderList);
    }

    /**
     * Handler mode: results arrive as Messages whose what is the success or failure code and whose
     * obj is the OrderListDTO or null.
     */
    public QueryCrmOrderListByCustNumProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Listener mode: results arrive through onResult, where null means failure or a reply without
     * data.
     */
    public QueryCrmOrderListByCustNumProcessor(Context context, OnCrmOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * start and end go to the task as the given strings; this class does not check or convert
     * them.
     */
    public void get(String custNum, String start, String end) {
        QueryCrmOrderListByCustNumTask task = new QueryCrmOrderListByCustNumTask(context);
        task.setOnResultListener(onResultListener);
        task.setParams(custNum, start, end);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult<OrderListDTO> rpResult = (CommonNetResult<OrderListDTO>) suningNetResult;
                OrderListDTO orderList = rpResult == null ? null : rpResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                // 458791 is the success code and 458792 below is the failure code; the Handler's
                // owner must match on these same values.
                notifyResult(458791, orderList);
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                notifyResult(458792, null);
            }
        }
    };

    /**
     * Sends a Message when a handler is present, then calls the listener when present. The message
     * is handled later on the handler's thread, while the listener runs at once inside this call.
     */
    private void notifyResult(int taskSign, OrderListDTO orderList) {
        if (handler != null) {
            Message message = new Message();
            message.what = taskSign;
            message.obj = orderList;
            handler.sendMessage(message);
        }
        if (listener != null) {
            listener.onResult(orderList);
        }
    }
}
