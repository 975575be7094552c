/*
 * Sends a POST asking the server to remove the session's user from a group, then reduces the reply
 * to either a success flag or a failure carrying the server's message. setParams must run before
 * the task executes, so that getRequestBody can read sessionId and groupId. The endpoint is the
 * chat config's quit URL. A non-"Y" returnCode still produces a failure result with a message. A
 * null reply, a parse error or a transport error yields null instead.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 退出群聊
 */
public class YXQuitGroupTask extends SuningJsonTask {
    private static final String TAG = "YXQuitGroupTask";
    private Context context;

    public YXQuitGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // Resolved from the config on each call; the failure logging in onNetResponse calls it
        // again.
        String groupManagerInfoUrl = YunxinChatConfig.getInstance(context).getQuitGroupUrl();
        return groupManagerInfoUrl;
    }

    private String sessionId;
    private String groupId;

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("sessionId", sessionId));
        nvps.add(new BasicNameValuePair("groupId", groupId));
        // The app code is read from the global config when the body is built, not passed in
        // through setParams.
        nvps.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));//appCode
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        SuningNetResult result = null;
        if (jsonObject == null) {
            // A null reply is counted in the failure statistics under the quit log code, and
            // result stays null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupquit", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        } else {
            try {
                // body holds the payload as a JSON string, so it is parsed again. A missing body
                // becomes an empty string, and the JSONObject constructor then throws into the
                // catch.
                String responseBody = jsonObject.optString("body");
                JSONObject responseJson = new JSONObject(responseBody);
                String returnCode = responseJson.optString("returnCode");
                if ("Y".equals(returnCode)) {
                    SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                    // A success result carries no data; the processor reads only its flag.
                    result = new CommonNetResult<>(true, null);
                } else {
                    SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                    // optString returns an empty string when returnMsg is absent, so such a
                    // failure carries "" rather than null.
                    String returnMsg = responseJson.optString("returnMsg");
                    result = new CommonNetResult<>(false, returnMsg);
                }
            } catch (Exception e) {
                // A parse exception is logged and leaves result null, so the processor reports
                // failed(null) with no message.
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupquit", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors return null as well, which the processor also reports as failed(null).
        SuningNetResult result = null;
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return result;
    }

    public void setParams(String sessionId, String groupId) {
        // If either argument is null, neither field is assigned.
        if (sessionId != null && groupId != null) {
            this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
            this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        }
    }
}
