/*
 * Fetches CRM order details for one customer and order number and passes the list to a listener
 * fixed at construction. Each call to get builds a new QueryCrmOrderDetailByOrderNumTask,
 * registers the shared callback and runs it. On success the callback unwraps the CommonNetResult
 * data. Failure, including a null result, comes through the same onResult with null. Callers must
 * therefore treat null as failure, and a successful reply whose data is null looks exactly the
 * same.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryCrmOrderDetailByOrderNumTask;

import java.util.List;

/**
 * 按订单号查询CRM订单详情
 */
public class QueryCrmOrderDetailByOrderNumProcessor {
    private static final String TAG = "QueryCrmOrderDetailByOrderNumProcessor";
    private Context context;
    /**
     * Set once in the constructor; if it is null, replies are logged and then dropped.
     */
    private OnCrmOrderDetailQueryByOrderNumListener listener;

    /**
     * One method covers both outcomes: a list on success, or null on failure or missing data.
     */
    public interface OnCrmOrderDetailQueryByOrderNumListener {
        void onResult(List<OrderInfoEntity> orderList);
    }

    public QueryCrmOrderDetailByOrderNumProcessor(Context context, OnCrmOrderDetailQueryByOrderNumListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call starts an independent request; overlapping calls all report to the same listener
     * in whatever order replies arrive, with no order number attached to tell them apart.
     */
    public void get(String custNum, String orderNum) {
        QueryCrmOrderDetailByOrderNumTask queryCrmOrderDetailByOrderNumTask = new QueryCrmOrderDetailByOrderNumTask(context);
        queryCrmOrderDetailByOrderNumTask.setParams(custNum, orderNum);
        queryCrmOrderDetailByOrderNumTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + queryCrmOrderDetailByOrderNumTask);
        queryCrmOrderDetailByOrderNumTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        queryCrmOrderDetailByOrderNumTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult<List<OrderInfoEntity>> rpResult = (CommonNetResult<List<OrderInfoEntity>>) suningNetResult;
                // The data may be null or an empty list and is forwarded unchanged.
                List<OrderInfoEntity> orderList = rpResult == null ? null : rpResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                if (listener != null) {
                    listener.onResult(orderList);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                if (listener != null) {
                    // Null is the only failure signal this listener receives.
                    listener.onResult(null);
                }
            }
        }
    };
}
