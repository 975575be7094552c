/*
 * Sends a close-chat request for a session ID without registering a result listener, so the
 * outcome never reaches the caller.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.CustomerCloseChatTask;

public class CustomerCloseChatProcessor {

    private static final String TAG = "CustomerCloseChatProcessor";
    private Context context;

    private String mChatId;

    public CustomerCloseChatProcessor(Context context) {
        this.context = context;
    }

    /**
     * 提交请求
     * @param sessionId 会话ID
     */
    public void get(String sessionId){
        // A null or empty session ID is replaced by "" so the task always receives a non-null
        // string.
        mChatId = TextUtils.isEmpty(sessionId)?"":sessionId;
        CustomerCloseChatTask task = new CustomerCloseChatTask(context);
        task.setParams(mChatId);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

}
