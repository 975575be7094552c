/*
 * Sends a bind request for a city code and link URL and reports the outcome to the caller's
 * Handler as a Message. post builds a new task on each call, attaches the shared listener and runs
 * it. The listener reads the JSON data in the result and picks one of two what codes through
 * notifyResult. 589857 is sent only when the request succeeded, the data holds a "message" object
 * and that object's "flag" equals "0". Every other path sends 589858.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.BindCustomerManagerTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类 名 称：BindCustomerManagerProcessor
 * <p>
 * 功 能：绑定客服数据处理<br/>
 * 详 述：<br/>
 */
public class BindCustomerManagerProcessor {
    private static final String TAG = "BindCustomerManagerProcessor";
    private Context mContext;
    /**
     * May be null, in which case notifyResult sends nothing and results are only logged.
     */
    private Handler mHandler;

    public BindCustomerManagerProcessor(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * 绑定顾问
     */
    public void post(String cityCode, String linkUrl) {
        // Each call gets its own task, so overlapping posts run separate requests that share one
        // listener.
        BindCustomerManagerTask task = new BindCustomerManagerTask(mContext);
        task.setParams(cityCode, linkUrl);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");

        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                /* 发送成功逻辑 */
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , BindCustomerManagerProcessor " + commonNetResult.getData());
                // Assumes the task's data is a JSONObject; any other type throws
                // ClassCastException here.
                JSONObject data = (JSONObject) commonNetResult.getData();
                if (data == null) {
                    notifyResult(589858, null);
                } else {
                    JSONObject jsonObject = data.optJSONObject("message");
                    String code = data.optString("code");
                    // A response without a "message" object counts as failure and carries a null
                    // obj, so receivers must accept a null obj.
                    if (jsonObject != null) {
                        String flag = jsonObject.optString("flag");//0代表成功，其余代表失败
                        String template = jsonObject.optString("template");
                        String sawpTemplate = jsonObject.optString("sawpTemplate");
                        // Both keys are always put, and optString yields an empty string for a
                        // missing key, so receivers see "" rather than null.
                        Map map = new HashMap();
                        map.put("template", template);
                        map.put("sawpTemplate", sawpTemplate);
                        // Example: {"message":{"flag":"0"}} gives 589857 with the map, while flag
                        // "1" or a missing flag (read as "") gives 589858, still with the map.
                        if ("0".equals(flag)) {
                            notifyResult(589857, map);

                        } else {
                            notifyResult(589858, map);
                        }
                    } else {
                        notifyResult(589858, null);
                    }
                }
            } else {
                /* 发送失败逻辑 */
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589858, null);

            }
        }
    };

    /**
     * obtainMessage reuses a pooled Message, and the Handler delivers it on its own looper thread.
     * obj is a map on both flag branches and null on the other failure paths.
     */
    public void notifyResult(int reqType, Map result) {
        if (mHandler != null) {
            Message m = mHandler.obtainMessage();
            m.what = reqType;
            m.obj = result;
            mHandler.sendMessage(m);
        }
    }

}
