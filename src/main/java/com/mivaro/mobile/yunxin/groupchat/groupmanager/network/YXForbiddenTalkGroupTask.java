/*
 * Sends a group request that carries a session id, a group id, a forbidden-talk flag and the app
 * code, and turns the server's reply into a pass/fail CommonNetResult. setParams must run before
 * the task executes, because getRequestBody reads the three stored fields. onNetResponse unwraps
 * JSON text held under "body" and checks its returnCode. A missing reply, an unreadable reply and
 * a transport error each return null rather than a result.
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

public class YXForbiddenTalkGroupTask extends SuningJsonTask {
    private static final String TAG = "YXForbiddenTalkGroupTask";
    private String sessionId;
    private String groupId;
    private String isForbiddenTalk;

    private Context context;

    public YXForbiddenTalkGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // Method code handed to the base task; the disturb and image-change tasks return the same
        // 1, and the name-change task returns 0.
        return 1;
    }

    @Override
    public String getUrl() {
        // The URL is looked up from the chat config for this task's context on every call, not
        // cached.
        return YunxinChatConfig.getInstance(context).getForbiddenTalkGroupUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("isForbiddenTalk", isForbiddenTalk));
        // The app code is read from the global config when the body is built; setParams does not
        // store it.
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply is recorded as a failure in the statistics under code 2102 with
        // "appgroupforbiddentalk", and then null is returned to the result listener.
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupforbiddentalk", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String body = response.optString("body");
            // The "body" value is itself JSON text, so it is parsed a second time; when the key is
            // absent, optString gives an empty string and this parse throws, which lands in the
            // catch below.
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.optString("returnCode");
            // Only the exact string Y counts as success. For example, a body of
            // {"returnCode":"N","returnMsg":"denied"} gives a failed result carrying "denied", and
            // a body with no returnCode fails here too.
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                String msg = jsonObject.optString("returnMsg");
                return new CommonNetResult<String>(false, msg);
            }
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            return new CommonNetResult<String>(true, null);
        } catch (Exception e) {
            // A parse error is logged with the same statistics code and texts as the null case, so
            // the two cannot be told apart in those records.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupforbiddentalk", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A transport error also yields null, the same signal the listener gets for an empty or
        // unreadable reply.
        return null;
    }

    public void setParams(String sessionId, String groupId, String isForbiddenTalk) {

        // A null argument makes the call return before any field is written, so all three fields
        // keep their earlier values, which are null on a fresh task.
        if (sessionId == null) {
            return;
        }
        if (groupId == null) {
            return;
        }
        if (isForbiddenTalk == null) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.isForbiddenTalk = TextUtils.isEmpty(isForbiddenTalk) ? "" : isForbiddenTalk;
    }
}
