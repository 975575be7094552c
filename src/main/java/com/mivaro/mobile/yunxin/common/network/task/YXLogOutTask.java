/*
 * Sends a logout request for a session. The request carries the sessionId set through setParams
 * and the appCode read from the shared YunXinConfig when the body is built. The reply is only
 * logged, and both callbacks return null, so callers get no result.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云信注销
 */
public class YXLogOutTask extends SuningJsonTask {
    private static final String TAG = "YXLogOutTask";

    /**
     * sessionId
     */
    private String sessionId = "";
    private Context context;
    public YXLogOutTask(Context context) {
        this.context = context;
    }
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinLogoutUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postData = new ArrayList<>();
        postData.add(new BasicNameValuePair("sessionId", sessionId));
        // appCode is not stored on the task. It is read from the global config each time the body
        // is built.
        postData.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return postData;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        // The response is logged and otherwise ignored, whether the server reports success or
        // failure.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * The value is stored as given without a null check, and it stays "" if this method is never
     * called.
     */
    public void setParams(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "LogOutTask{" + "sessionId='" + sessionId + '\'' + '}';
    }
}
