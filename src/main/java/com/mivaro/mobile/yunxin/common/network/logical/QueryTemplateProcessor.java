/*
 * Looks up a template by code and hands the template text to a callback only when the reply's flag
 * is "1". post builds a task with the code and runs it. The result data is read as a JSON object
 * with "flag" and "template" fields. Any other flag, null data or a failed request leads to no
 * callback at all, and only the failure case is logged.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryTemplateTask;

import org.json.JSONObject;

public class QueryTemplateProcessor {

    private static final String TAG = QueryTemplateProcessor.class.getSimpleName();
    private Context context;
    private QueryTemplateCallback callback;

    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult suningNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , QueryTemplateProcessor " + suningNetResult.getData());
                JSONObject data = (JSONObject) suningNetResult.getData();
                if(data != null){
                    // optString returns "" for a missing key. A reply without "flag" therefore
                    // never matches "1", and a reply with flag "1" but no "template" passes "" to
                    // the callback.
                    String flag = data.optString("flag");
                    String quick = data.optString("template");
                    if("1".equals(flag) && callback != null){
                        callback.success(quick);
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            }
        }
    };

    public QueryTemplateProcessor(Context context, QueryTemplateCallback listener) {
        this.context = context;
        this.callback = listener;
    }

    /**
     * Each call runs a separate task; all replies go to the single callback given to the
     * constructor.
     */
    public void post(String code) {
        QueryTemplateTask task = new QueryTemplateTask(context);
        task.setParams(code);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    /**
     * There is no failure method, so a caller waiting on this callback never learns that the
     * lookup failed.
     */
    public interface QueryTemplateCallback{
        void success(String result);
    }


}
