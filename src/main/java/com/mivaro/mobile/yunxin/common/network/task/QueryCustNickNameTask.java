/*
 * Looks up a customer's nickname for a chat session. setParams stores the sessionId, getUrl and
 * getRequestBody supply the address and the sessionId plus app code, and onNetResponse reads the
 * response's body object. An errorCode of "3" or a returnFlag of "Y" yields a successful
 * CommonNetResult holding a string: empty for errorCode "3", otherwise the nickName. Every other
 * outcome, including network errors, yields null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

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
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云信服务-根据sessionId查询云信客户一级域名昵称请求任务类
 */
public class QueryCustNickNameTask extends SuningJsonTask {
    private static final String TAG = "QueryCustNickNameTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the sessionId parameter. It starts as "" and setParams replaces it with the given
     * value as-is.
     */
    private String sessionId = "";
    private Context context;

    public QueryCustNickNameTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40530, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The address comes from YunxinChatConfig for the context given at construction.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQueryCustNickNameUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40531, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> parameters = new ArrayList<>();
        // For example, setParams("abc") sends sessionId=abc plus the appCode read from
        // YunXinConfig at request time.
        parameters.add(new BasicNameValuePair("sessionId", sessionId));
        parameters.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40532, new Class[]{JSONObject.class}, SuningNetResult.class);
        if(proxyResult.isSupported){
            return (SuningNetResult)proxyResult.result;
        } else if (null == jsonObject) {
            return null;
        }
        SuningLog.i(TAG, "onNetResponse jsonObject = " + jsonObject);
        try {
            JSONObject body = jsonObject.optJSONObject("body");
            if (null != body) {
                String returnFlag = body.optString("returnFlag");
                String errorCode = body.optString("errorCode");
                // errorCode "3" is checked before returnFlag and takes precedence: the call
                // succeeds with an empty nickname. For example, body
                // {"errorCode":"3","returnFlag":"Y","nickName":"x"} gives "".
                if ("3".equals(errorCode)) {
                    return new CommonNetResult<>(true, "");
                }
                // Otherwise only returnFlag "Y" succeeds. nickName is read with optString, so a
                // missing one becomes "".
                if (!TextUtils.isEmpty(returnFlag) && "Y".equals(returnFlag)) {
                    String nickName = body.optString("nickName");
                    return new CommonNetResult<>(true, nickName);
                }
            }
        } catch (Exception e) {
            // Exceptions become null, the same outcome as a missing body or any other flag.
            return null;
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40533, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors are only logged, and the caller receives null.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40534, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Shows only the session id, e.g. QueryCustNickNameTask{sessionId='abc'}.
        return "QueryCustNickNameTask{" +
                "sessionId='" + sessionId + '\'' +
                '}';
    }

}
