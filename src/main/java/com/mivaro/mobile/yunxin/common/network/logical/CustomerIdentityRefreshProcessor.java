/*
 * Refreshes the customer's identity and reports the result through a callback interface instead of
 * a Handler. post sends the customer and VIP codes through the task. The listener then calls
 * onSuccess with the SessionInfoEntity from the result data, or onFailed with an error code. Each
 * call is guarded, so a null listener simply drops the result.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.task.CustomerIdentityRefreshTask;

public class CustomerIdentityRefreshProcessor {
    private static final String TAG = "CustomerIdentityRefreshProcessor";
    /**
     * 网络处理的上下文
     */
    private Context context;
    /**
     * 结果回调
     */
    private OnCustomerIdentityRefreshListener listener;

    /**
     * When a listener is set, exactly one of the two methods is called for each result delivered
     * to onResultListener.
     */
    public interface OnCustomerIdentityRefreshListener {

        void onSuccess(SessionInfoEntity entity);

        /**
         * Every failure path passes 39321, so the code does not distinguish between failure kinds.
         */
        void onFailed(int errorCode);
    }


    /**
     * 构造方法
     * @param context context
     * @param listener listener
     */
    public CustomerIdentityRefreshProcessor(Context context, OnCustomerIdentityRefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 提交用户身份刷新请求
     * @param customerCode customerCode
     * @param vipCode vipCode
     */
    public void post(String customerCode,String vipCode) {
        // A new task is created for each call, but all of them report to the one listener given to
        // the constructor.
        CustomerIdentityRefreshTask task = new CustomerIdentityRefreshTask(this.context);
        task.setParams(customerCode,vipCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    /**
     * 网络回调接口
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            // A null result, a failed CommonNetErrorResult and any other failed result all end in
            // onFailed(39321); only the error result is also logged in detail.
            if(suningNetResult == null){
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if(listener != null) {
                    listener.onFailed(39321);
                }
            }else if(!suningNetResult.isSuccess()){
                SuningLog.w(TAG, "_fun#onResult:result is failed");
                if(suningNetResult instanceof CommonNetErrorResult) {
                   CommonNetErrorResult errorResult = (CommonNetErrorResult) suningNetResult;
                    SuningLog.w(TAG, "_fun#onResult:errorResult = " + errorResult);
                    if(listener != null) {
                        listener.onFailed(39321);
                    }
                }else{
                    if(listener != null) {
                        listener.onFailed(39321);
                    }
                }
            }else{
                // A successful result with no data still reaches onSuccess, with a null entity.
                SessionInfoEntity sessionInfoEntity = (SessionInfoEntity)suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success ,entity =  " + sessionInfoEntity);
                if(listener != null) {
                    listener.onSuccess(sessionInfoEntity);
                }
            }
        }
    };
}
