/*
 * Sends a do-not-disturb change for a group, carrying a session id, a group id, a disturb value
 * and the app code, and turns the server's reply into a pass/fail CommonNetResult. setParams must
 * run before execute, because getRequestBody reads the stored fields. onNetResponse unwraps JSON
 * text held under "body" and checks its returnCode. A null reply, a parse error and a transport
 * error each yield null, which the processor reports as failed(null).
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

public class YXModifyGroupDisturbTask extends SuningJsonTask {
    private static final String TAG = "YXModifyGroupDisturbTask";
    private String sessionId;
    private String groupId;
    private String disturb;

    private Context context;

    public YXModifyGroupDisturbTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // Method code handed to the base task, the same 1 that the forbidden-talk and image-change
        // tasks use.
        return 1;
    }

    @Override
    public String getUrl() {
        // The endpoint comes from the chat config for the context passed to the constructor.
        return YunxinChatConfig.getInstance(context).getModifyGroupDisturbUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("disturb", disturb));
        // The app code is taken from the global config at build time rather than from setParams.
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply is counted as a failure under code 2102 with "appgroupdisturb" before null
        // is returned.
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupdisturb", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String body = response.optString("body");
            // The "body" string is parsed as its own JSON object; when it is missing, optString
            // returns an empty string, and the parse throws into the catch below.
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.optString("returnCode");
            // Only the literal Y is success. For example, {"returnCode":"N","returnMsg":"busy"}
            // becomes CommonNetResult(false, "busy"), and the processor passes "busy" to failed; a
            // missing returnCode reads as an empty string and also fails.
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                String msg = jsonObject.optString("returnMsg");
                return new CommonNetResult<String>(false, msg);
            }
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            // On success the data is null, because the processor reads only the success flag on
            // this path.
            return new CommonNetResult<String>(true, null);
        } catch (Exception e) {
            // A parse failure is recorded with the same statistics code and texts as a null reply.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupdisturb", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A transport error returns null, which the processor cannot tell apart from an empty
        // reply.
        return null;
    }

    public void setParams(String sessionId, String groupId, String disturb) {

        // Any null argument returns before a field is set, so the fields keep their earlier
        // values, which are null on a new task.
        if (sessionId == null) {
            return;
        }
        if (groupId == null) {
            return;
        }
        if (disturb == null) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.disturb = TextUtils.isEmpty(disturb) ? "" : disturb;
    }
}
