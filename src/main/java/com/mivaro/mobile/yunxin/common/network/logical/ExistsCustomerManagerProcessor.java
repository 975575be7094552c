/*
 * Sends a request through ExistsCustomerManagerTask built from a session id and category, then
 * reads the JSON reply. Only when the reply's flag field equals "1" does it post message 589856,
 * carrying the template string, to the handler given at construction. The context and handler set
 * in the constructor are shared by post and by the result callback. A failed or empty result is
 * only logged and sends nothing.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.ExistsCustomerManagerTask;

import org.json.JSONObject;

public class ExistsCustomerManagerProcessor {
    private static final String TAG = "ExistsCustomerManagerProcessor";

    private Context context;
    private Handler handler;

    /**
     * Runs when the task finishes, and assumes a successful result is a CommonNetResult whose data
     * is a JSONObject, since both casts are unchecked.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG,"_fun#onResult:result success , ExistsCustomerManagerProcessor " + commonNetResult.getData());
                JSONObject jsonObject = (JSONObject) commonNetResult.getData();
                if(jsonObject!=null){
                    // optString yields an empty string rather than null for a missing key, so a
                    // reply without flag falls through without a message, and template reaches
                    // notifyResult non-null.
                    String flag = jsonObject.optString("flag");
                    String template = jsonObject.optString("template");
                    if("1".equals(flag)){
                        notifyResult(589856,template);
                    }

                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");

            }

        }
    };

    public ExistsCustomerManagerProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

    }

    /**
     * send network request
     */
    public void post(String sessionId,String category) {
            // A new task is built on each call, so repeated posts run independent requests that
            // all report through the same listener.
            ExistsCustomerManagerTask task = new ExistsCustomerManagerTask(context);
            task.setParams(sessionId, category);
            task.setOnResultListener(onResultListener);
            SuningLog.i(TAG, "_fun#post:task = " + task);
            task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
            task.execute();
    }


    /**
     * Sends nothing when handler is null; obtainMessage ties the message to this handler, and a
     * null obj falls back to an empty message holding only the code.
     */
    private void notifyResult(int what, String obj) {
        if (handler != null) {
            if (obj != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }



}
