/*
 * Runs the same first-load request as the robot first-load flow, but passes the raw
 * RobotFirstLoadResult to its listener instead of building a message. post forwards its five
 * arguments unchanged to a RobotFirstLoadTask. The callback reports (result, true) for a
 * successful RobotFirstLoadResult and (null, false) otherwise.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.network.task.RobotFirstLoadTask;

public class SaleAfterLoadLabelProcessor {
    private static final String TAG = "SaleAfterLoadLabelProcessor";
    private Context context;
    private OnLoadLabelListener listener;

    public SaleAfterLoadLabelProcessor(Context context, OnLoadLabelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * No ids are stored, because the callback needs nothing from the call.
     */
    public void post(String businessType, String channelId, String accountId, String shopId, final String queue) {
        RobotFirstLoadTask robotTask = new RobotFirstLoadTask(context);
        robotTask.setParams(businessType, channelId, accountId, shopId, queue);
        robotTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + robotTask);
        robotTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        robotTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null, failed or differently typed result takes the failure path.
            if (result != null && result.isSuccess() && result instanceof RobotFirstLoadResult) {
                RobotFirstLoadResult firstLoadResult = (RobotFirstLoadResult) result;
                if (listener != null) {
                    listener.onResult(firstLoadResult, true);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onResult(null, false);
                }
            }
        }
    };

    public interface OnLoadLabelListener {
        /**
         * result is non-null exactly when isSuccess is true.
         */
        void onResult(RobotFirstLoadResult result, boolean isSuccess);
    }

}
