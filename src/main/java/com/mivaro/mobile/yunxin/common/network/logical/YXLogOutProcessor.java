/*
 * Fires a logout request by building a YXLogOutTask with the caller's params string and a fixed
 * page name, then executing it. No result listener is attached, so the outcome is never reported
 * back to the caller.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.YXLogOutTask;

public class YXLogOutProcessor {
    private static final String TAG = "YXLogOutProcessor";
    private Context context;

    public YXLogOutProcessor(Context context){
        this.context = context;
    }

    public void post(String params){
        YXLogOutTask task = new YXLogOutTask(context);
        task.setParams(params);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }
}
