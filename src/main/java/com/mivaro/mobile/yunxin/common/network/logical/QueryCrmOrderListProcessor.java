/*
 * Fetches a customer's CRM order list and reports it only through a Handler given at construction.
 * get starts a new QueryCrmOrderListTask per call. The callback unwraps the list of
 * OrderInfoEntity, and notifyResult posts it as a Message with the success code. When the result
 * is null or unsuccessful, it posts null with the failure code instead. With a null handler,
 * replies are logged and then dropped.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryCrmOrderListTask;

import java.util.List;

/**
 * 查询CRM订单列表
 */
public class QueryCrmOrderListProcessor {
    private static final String TAG = "QueryCrmOrderListProcessor";
    private Context context;
    private Handler handler;

    public QueryCrmOrderListProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Each call starts a separate request; replies to overlapping calls carry no customer number,
     * so the handler cannot tell which call they answer.
     */
    public void get(String custNum) {
        QueryCrmOrderListTask queryCrmInfoTask = new QueryCrmOrderListTask(context);
        queryCrmInfoTask.setOnResultListener(onResultListener);
        queryCrmInfoTask.setParams(custNum);
        SuningLog.i(TAG, "_fun#post:task = " + queryCrmInfoTask);
        queryCrmInfoTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        queryCrmInfoTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                if(suningNetResult.isSuccess()) {
                    CommonNetResult<List<OrderInfoEntity>> rpResult = (CommonNetResult<List<OrderInfoEntity>>) suningNetResult;
                    List<OrderInfoEntity> orderList = rpResult == null ? null : rpResult.getData();
                    SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                    // Success message: what is 458791 and obj is the list, which may be null; the
                    // handler must read obj as a List of OrderInfoEntity.
                    notifyResult(458791, orderList);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                // Failure message: what is 458792 and obj is null.
                notifyResult(458792, null);
            }
        }
    };

    /**
     * Builds a new Message for each reply; sendMessage queues it, and the handler processes it
     * later on its own looper thread.
     */
    private void notifyResult(int taskSign, List<OrderInfoEntity> orderList) {
        if (handler != null) {
            Message message = new Message();
            message.what = taskSign;
            message.obj = orderList;
            handler.sendMessage(message);
        }
    }

}
