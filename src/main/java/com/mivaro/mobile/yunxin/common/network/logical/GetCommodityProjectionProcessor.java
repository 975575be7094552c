/*
 * Requests product information for a GoodsShadowResultEntity and domain through
 * GetCommodityProjectionTask and reports to the listener given at construction. The reply's data
 * is cast to GoodsShadowResultEntity on both paths. As a result, onFailed can still receive an
 * entity, possibly null, just as onSuccess does. A null result is only logged, and neither
 * callback runs.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.network.task.GetCommodityProjectionTask;

public class GetCommodityProjectionProcessor {
    private static final String TAG = "GetCommodityProjectionProcessor";
    private Context context;
    private OnGetCommodityProjectionListener listener;

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Success or failure is decided by isSuccess alone; both branches assume the data, if
            // any, is a GoodsShadowResultEntity.
            if (result != null) {
                if (!result.isSuccess()) {
                    GoodsShadowResultEntity entity = (GoodsShadowResultEntity) result.getData();

                    notifyListener(false, entity);
                } else {
                    GoodsShadowResultEntity entity = (GoodsShadowResultEntity) result.getData();
                    notifyListener(true, entity);

                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            }
        }
    };

    public GetCommodityProjectionProcessor(Context context, OnGetCommodityProjectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 获取商品信息
     */
    public void post(GoodsShadowResultEntity entity, String domain) {
        // The context is used only to build the task, and each call starts its own request.
        GetCommodityProjectionTask task = new GetCommodityProjectionTask(context);
        task.setParams(entity, domain);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    /**
     * With a null listener, the outcome is dropped without any log.
     */
    private void notifyListener(boolean result, GoodsShadowResultEntity entity) {
        if (listener != null) {
            if (result) {
                listener.onSuccess(entity);
            } else {
                listener.onFailed(entity);
            }
        }
    }


    public interface OnGetCommodityProjectionListener {

        void onSuccess(GoodsShadowResultEntity entity);

        void onFailed(GoodsShadowResultEntity entity);
    }

}
