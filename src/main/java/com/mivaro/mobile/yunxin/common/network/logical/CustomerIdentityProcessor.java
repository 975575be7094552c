/*
 * Submits an identity authentication request and forwards the outcome to a UI Handler as one of
 * two message codes. post passes the device token, customer code, VIP code and page object to the
 * task, and the listener splits the result into null, failed and successful. On success the
 * SessionInfoEntity from the result data travels in obj. On failure obj carries the
 * CommonNetErrorResult when the result is of that type, so the receiver can read the error
 * details; otherwise obj is empty.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.task.CustomerIdentityTask;

public class CustomerIdentityProcessor {
    private static final String TAG = "CustomerIdentityProcessor";
    /**
     * 网络处理的上下文
     */
    private Context context;
    /**
     * 消息推送给UI的handler
     */
    private Handler handler;


    /**
     * 构造方法
     * @param context context
     * @param handler handler
     */
    public CustomerIdentityProcessor(Context context,  Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 提交身份鉴权请求
     * @param deviceToken deviceToken
     * @param customerCode customerCode
     * @param vipCode vipCode
     * @param pageObject pageObject
     */
    public void post(String deviceToken,String customerCode,String vipCode,String pageObject) {
        CustomerIdentityTask task = new CustomerIdentityTask(this.context);
        task.setParams(deviceToken,customerCode,vipCode,pageObject);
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
            // A null result and a failed result both send 458754; only success sends 458753.
            if(suningNetResult == null){
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458754, null);
            }else if(!suningNetResult.isSuccess()){
                SuningLog.w(TAG, "_fun#onResult:result is failed");
                // Only a CommonNetErrorResult is forwarded as the message payload. Any other
                // failed result type yields an empty 458754 message, the same as a null result.
                if(suningNetResult instanceof CommonNetErrorResult) {
                   CommonNetErrorResult errorResult = (CommonNetErrorResult) suningNetResult;
                    SuningLog.w(TAG, "_fun#onResult:errorResult = " + errorResult);
                    notifyErrorResult(458754, errorResult);
                }else{
                    notifyResult(458754, null);
                }
            }else{
                SessionInfoEntity entity = (SessionInfoEntity)suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success ,entity =  " + entity);
                // If getData returned null, notifyResult still sends the success code, but as an
                // empty message.
                notifyResult(458753, entity);
            }
        }
    };

    /**
     * 通知UI刷新或展示异常
     * @param errorCode errorCode
     * @param entity entity
     */
    private void notifyResult(int errorCode, SessionInfoEntity entity) {

        if (handler != null) {
            // A non-null payload goes out as a full Message and a null one as an empty message
            // carrying only the code. With no Handler, nothing is sent.
            if (entity != null) {
                Message val = new Message();
                val.what = errorCode;
                val.obj = entity;
                handler.sendMessage(val);
            } else {
                handler.sendEmptyMessage(errorCode);
            }
        }
    }

    /**
     * 通知UI刷新或展示异常
     * @param errorCode errorCode
     * @param errorResult errorResult
     */
    private void notifyErrorResult(int errorCode, CommonNetErrorResult errorResult) {

        // Separate from notifyResult because here obj holds an error result, not a session entity,
        // so the receiver must switch on what before casting obj.
        if (handler != null) {
            if (errorResult != null) {
                Message val = new Message();
                val.what = errorCode;
                val.obj = errorResult;
                handler.sendMessage(val);
            } else {
                handler.sendEmptyMessage(errorCode);
            }
        }
    }

}
