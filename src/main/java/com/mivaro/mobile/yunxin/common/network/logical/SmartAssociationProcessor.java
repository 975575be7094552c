/*
 * Requests association suggestions for a user name and hands the cleaned list to a caller-supplied
 * listener. Each post call builds and runs a new task that reports back through the shared result
 * callback built in the constructor. That callback turns the result's JSON array into a list of
 * non-empty strings. A failed result, a missing result or any exception during parsing is reported
 * to the listener as null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.SmartAssociationTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class SmartAssociationProcessor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SuningNetTask.OnResultListener onResultListener;
    private Context context;
    private OnSmartAssosiationQueryListener listener;
    private static final String TAG = "SmartAssociationProcessor";

    public SmartAssociationProcessor(Context context, OnSmartAssosiationQueryListener listener) {
        this.onResultListener = new SuningNetTask.OnResultListener() {

            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // When the patch proxy reports a replacement for this method, the replacement has
                // already handled the result and the body below is skipped.
                if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 40267, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                    return;
                }


                try{
                    if (result != null && result.isSuccess()) {
                        ArrayList<String> data = new ArrayList<>();
                        // The data is cast to a JSONArray and each element to String, so a result
                        // of any other shape throws a ClassCastException, which the catch below
                        // reports as null.
                        JSONArray jsonArray = (JSONArray) result.getData();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String intelligent = (String) jsonArray.get(i);
                            // Null and empty entries are dropped, so an array of "a", "" and "b"
                            // delivers a list holding only "a" and "b".
                            if (!TextUtils.isEmpty(intelligent))
                                data.add(intelligent);
                        }
                        // A successful result with an empty array delivers an empty list, not
                        // null.
                        SmartAssociationProcessor.this.listener.onResult(data);
                    } else {
                        SmartAssociationProcessor.this.listener.onResult(null);
                        SuningLog.w(TAG, "_fun#onResult:result is empty");
                    }
                }catch (Exception e){
                    SmartAssociationProcessor.this.listener.onResult(null);
                }
            }
        };
        this.context = context;
        this.listener = listener;
    }

    public void post(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 40266, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SmartAssociationTask task = new SmartAssociationTask(context);
        task.setParams(userName);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    /**
     * The callback reads this field when each result arrives, so a replacement also receives
     * results for tasks posted before the call.
     */
    public void setListener(OnSmartAssosiationQueryListener listener) {
        this.listener = listener;
    }

    public interface OnSmartAssosiationQueryListener {
        void onResult(ArrayList<String> data);
    }



}
