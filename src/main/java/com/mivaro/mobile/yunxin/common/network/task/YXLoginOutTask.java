/*
 * Sends a logout request for a chat session and turns the reply into a success or error result
 * object. A caller builds the task with a Context and calls setParams with the session and user
 * ids before the request is built. getUrl, getRequestBody and getMethod describe the request to
 * the SuningJsonTask base. onNetResponse maps a received JSON reply to a result, and
 * onNetErrorResponse maps a transport error to one. Each overridden method except getMethod first
 * asks PatchProxy whether a hot patch supplies the result, and runs its own body only when it does
 * not.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：退出云信task
 */

public class YXLoginOutTask extends SuningJsonTask {

    /**
     * Hook handed to every PatchProxy.proxy call in this class; a method returns the patched
     * result only when PatchProxy reports it as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "YXLoginOutTask";
    private Context context;

    /**
     * Both ids default to empty strings, so a body built before setParams sends empty values
     * rather than null.
     */
    private String sessionId = "";
    private String userId = "";

    /**
     * Read from the YunXinConfig singleton once, when the task is constructed, so later config
     * changes do not reach an existing task.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String deviceType = "3";

    public YXLoginOutTask(Context context) {
        this.context = context;
    }

    public void setParams(String sessionId, String userId) {
        this.sessionId = sessionId;
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40637, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The logout URL is looked up from the YunxinChatConfig instance for this context on every
        // call, not cached in the task.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinNewLogoutUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40638, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Builds a fresh list of four form pairs on each call, taking the current field values, so
        // setParams must run before the body is requested.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("appCode", appCode));
        pairs.add(new BasicNameValuePair("sessionId", sessionId));
        pairs.add(new BasicNameValuePair("userId", userId));
        pairs.add(new BasicNameValuePair("deviceType", deviceType));
        return pairs;
    }

    @Override
    public int getMethod(){
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40639, new Class[]{JSONObject.class}, SuningNetResult.class);
        if(proxyResult.isSupported){
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");

        // A null reply yields a null result, not an error result, so whatever consumes the result
        // has to cope with null.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        // optString gives an empty string when "code" is absent, and the textual form when it is a
        // number, so {"code":1000} still matches below.
        String resultCode = response.optString("code");
        SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
        // Example: {"code":"1000"} becomes a CommonNetResult with true and "1000"; {"code":"2001"}
        // or a reply without code becomes a CommonNetErrorResult.
        if ("1000".equals(resultCode)) {
            return new CommonNetResult<>(true, resultCode);
        } else {
            SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
            CommonNetErrorResult result = new CommonNetErrorResult();
            // The error message carries the raw result code, not human-readable text.
            result.setErrorMsg(resultCode);
            return result;
        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40640, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if(proxyResult.isSupported){
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
        // Copies the error type, HTTP status code and message into the result; a null error
        // returns null, as in onNetResponse.
        if (error != null) {
            CommonNetErrorResult result = new CommonNetErrorResult();
            result.setErrorType(error.errorType);
            result.setStatusCode(error.statusCode);
            result.setErrorMsg(error.getMessage());
            return result;
        }
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40641, new Class[0], String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        // Only the two ids go into the log string; appCode and deviceType are left out.
        return "YXLoginOutTask{" +
                "sessionId='" + sessionId +
                "'userId='" + userId + '\'' +
                '}';
    }
}
