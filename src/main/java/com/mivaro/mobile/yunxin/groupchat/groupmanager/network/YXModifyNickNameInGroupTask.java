/*
 * Defines the POST request that sets a user's nickname within a group, with its URL from
 * YunxinChatConfig and a form body of session id, group id, nickname and app code. The processor
 * calls setParams before execute so that getRequestBody has values. onNetResponse parses the
 * response's body field as a JSON string and checks returnCode. Exactly "Y" gives a successful
 * CommonNetResult with no data. Any other code gives a failed one holding returnMsg. A null
 * response or an exception returns null after a failure statistic is logged, and a network error
 * returns null without one.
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

public class YXModifyNickNameInGroupTask extends SuningJsonTask {
    private static final String TAG = "YXModifyNickNameInGroupTask";
    private String sessionId;
    private String groupId;
    private String nickname;
    /**
     * Needed by getUrl and by the statistics calls in onNetResponse.
     */
    private Context context;

    public YXModifyNickNameInGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // Looked up on every call, including inside the failure logging below.
        return YunxinChatConfig.getInstance(context).getModifyUserNickNameInGroupUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        // Stays null if setParams returned early on a null argument.
        params.add(new BasicNameValuePair("nickname", nickname));
        // The app code is taken from global configuration rather than from setParams.
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            CommonNetResult result = null;
            // The log code uses the "appgroupmodifynickname" key, so failures here are counted
            // apart from other group tasks.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupmodifynickname", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return result;
        }
        try {
            // A missing body reads as "", and parsing "" throws, which sends control to the catch
            // block.
            String body = jsonObject.optString("body");
            JSONObject bodyJson = new JSONObject(body);
            String code = bodyJson.optString("returnCode");
            // A missing returnCode reads as "", so it is treated as failure like any code other
            // than "Y".
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                // The processor casts this data to String for its failed callback; it is "" when
                // returnMsg is absent.
                CommonNetResult<String> result = new CommonNetResult<>(false, bodyJson.optString("returnMsg"));
                return result;
            }
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            CommonNetResult<String> result = new CommonNetResult<>(true, null);
            return result;
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupmodifynickname", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // null here becomes failed(null) in the processor.
        return null;
    }

    public void setParams(final String sessionId, final String groupId, final String nickname) {
        // If any argument is null, nothing is stored and the fields keep their previous values.
        if (sessionId == null || groupId == null || nickname == null) {
            return;
        }
        // After the null check, each empty value is kept as "", so the stored values equal the
        // arguments.
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.nickname = TextUtils.isEmpty(nickname) ? "" : nickname;
    }
}
