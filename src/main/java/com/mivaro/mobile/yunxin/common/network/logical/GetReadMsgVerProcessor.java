/*
 * Asks the server for a read-message version number through a GetReadMsgVerTask and hands it to
 * the listener given at construction. post passes its six arguments to the task unchanged. A
 * successful result delivers the value through onSuccess(long), and a failed or missing result
 * calls onFailed. Nothing is delivered when the listener is null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.GetReadMsgVerTask;

public class GetReadMsgVerProcessor {

    private static final String TAG = "GetReadMsgVerProcessor";

    private Context context;
    private OnGetReadMsgVerListener listener;

    public interface OnGetReadMsgVerListener {
        void onSuccess(long readVer);
        void onFailed();
    }

    /**
     * The listener is fixed here and has no setter, so passing null turns off all result delivery
     * for this instance.
     */
    public GetReadMsgVerProcessor(Context context, OnGetReadMsgVerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 获取阅读版本号
     * @param custId
     * @param date
     * @param currentVer
     * @param newVer
     */
    public void post(String custId, String date , String currentVer , String newVer , String orderId , String itemId) {
        GetReadMsgVerTask task = new GetReadMsgVerTask(context);
        task.setParams(custId, date , currentVer , newVer , orderId , itemId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , result =  " + commonNetResult);
                if (commonNetResult != null) {
                    // The data is unboxed when it is passed to onSuccess(long), so a successful
                    // response must carry a non-null Long.
                    Long readVer = (Long)commonNetResult.getData();
                    if (listener != null) {
                        listener.onSuccess(readVer);
                    }
                }else{
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            } else {
                // Covers both a null result and one whose isSuccess is false.
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onFailed();
                }
            }
        }

    };

}
