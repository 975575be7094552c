/*
 * Queries channel and customer info for an order number and city code and passes both entities to
 * the listener given at construction. post creates a new task on each call with the shared result
 * listener. A successful result is cast to ChannelAndCustomerNetInfoResult and split into its two
 * parts. A null or unsuccessful result reports failure code 39321. With a null listener the
 * outcome is only logged.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.common.network.task.ChannelAndCustomerInfoQueryTask;

/**
 * 渠道信息和客户信息查询逻辑处理类
 */

public class ChannelAndCustomerInfoQueryProcessor {
    private static final String TAG = "ChannelAndCustomerInfoQueryProcessor";
    private Context mContext;
    private OnChannelAndCustomerInfoQueryListener listener;

    /**
     * When the listener is set, each finished task calls exactly one of these two methods.
     */
    public interface OnChannelAndCustomerInfoQueryListener {
        void onSuccess(ChannelInfoEntity channelInfo, CustomerInfoEntity customerInfo);
        void onFailed(int responseCode);
    }

    public ChannelAndCustomerInfoQueryProcessor(Context context, OnChannelAndCustomerInfoQueryListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void post(String orderNo, String cityCode) {
        ChannelAndCustomerInfoQueryTask task = new ChannelAndCustomerInfoQueryTask(mContext);
        task.setParams(orderNo, cityCode);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        SuningLog.i(TAG, "_fun#post task = " + task);

        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // Assumes the task yields this result type; any other type throws
                // ClassCastException.
                ChannelAndCustomerNetInfoResult netInfo = (ChannelAndCustomerNetInfoResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netInfo.getChannelInfo());
                SuningLog.i(TAG, "_fun#onResult:result success , customerInfo " + netInfo.getCustomerInfo());
                if (listener != null) {
                    // The two entities are passed as the getters return them, with no null check
                    // here.
                    listener.onSuccess(netInfo.getChannelInfo(), netInfo.getCustomerInfo());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    // A null result and an unsuccessful one report the same code, so the listener
                    // cannot tell them apart.
                    listener.onFailed(39321);
                }
            }
        }
    };
}
