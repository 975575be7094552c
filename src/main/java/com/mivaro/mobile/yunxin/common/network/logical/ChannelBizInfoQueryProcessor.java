/*
 * Fetches business channel info from a long set of parameters and reports the outcome to a Handler
 * and to an optional listener. get builds a task on each call. The shared result listener casts
 * the result data to ChannelBizInfoEntity and forwards it through notifyResult with 458755, or
 * forwards null with 458756 on failure. For each target, notifyResult decides between a message
 * with obj or an empty message, and between onSuccess or onFailed, based only on whether the
 * entity is null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.ChannelBizInfoQueryTask;

/**
 * 获取业务渠道信息处理类
 */

public class ChannelBizInfoQueryProcessor {
    private static final String TAG = "ChannelBizInfoQueryProcessor";
    private Context mContext;
    private Handler mHandler;
    /**
     * Optional. It is read when a result arrives, so setting it any time before then still
     * delivers that result.
     */
    private OnChannelInfoQueryListener listener;

    public interface OnChannelInfoQueryListener {
        void onSuccess(ChannelBizInfoEntity entity);
        void onFailed(int responseCode);
    }

    public void setListener(OnChannelInfoQueryListener listener) {
        this.listener = listener;
    }

    public ChannelBizInfoQueryProcessor(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public void get(String bizChannelCode, String bizChannelName, String bizType, ProductsInfoEntity productsInfoEntity, String juheChannelName, String juheChannelCode, String dc, String memberCode, String memberName, String hostConference) {
        ChannelBizInfoQueryTask task = new ChannelBizInfoQueryTask(mContext);
        task.setParams(bizChannelCode, bizChannelName, bizType, productsInfoEntity, juheChannelName, juheChannelCode, dc, memberCode, memberName, hostConference);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");

        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                /* 发送成功逻辑 */
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());
                // If the data is null, the entity is null and notifyResult treats it as failure
                // even though the code passed is the success code.
                notifyResult(458755, (ChannelBizInfoEntity) commonNetResult.getData());
            } else {
                /* 发送失败逻辑 */
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458756, null);
            }
        }
    };

    /**
     * Example: success with null data sends an empty 458755 message and calls onFailed(458755). A
     * failed request sends an empty 458756 message and calls onFailed(458756). The Handler is
     * always notified before the listener.
     */
    private void notifyResult(int reqType, ChannelBizInfoEntity result) {
        if (mHandler != null) {
            if (result != null) {
                Message m = mHandler.obtainMessage();
                m.what = reqType;
                m.obj = result;
                mHandler.sendMessage(m);
            } else {
                mHandler.sendEmptyMessage(reqType);
            }
        }
        if (this.listener != null) {
            if (result != null) {
                listener.onSuccess(result);
            } else {
                // onFailed receives the what code, not a server status.
                listener.onFailed(reqType);
            }
        }
    }
}
