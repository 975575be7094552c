/*
 * Sends a session ID and a new visitor nickname to the chat backend and, only when the reply's
 * body carries returnFlag "Y", writes that nickname into the chat config and the local user-info
 * database. setParams must run before the request body is built, since getRequestBody and
 * onNetResponse both read the fields it sets. A failed or unconfirmed request changes nothing
 * locally and yields a null result.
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
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改访客昵称 通知服务端
 *
 */
public class AddCustNickNameTask extends SuningJsonTask {
    private static final String TAG = "AddCustNickNameTask";
    /**
     * Static patch hook shared by all instances; each overridden method first asks
     * PatchProxy.proxy whether a patch handles it and, if so, returns that result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 会话ID
     */
    private String sessionId = "";
    /**
     * 用户昵称
     */
    private String nickName = "";

    private Context context;

    public AddCustNickNameTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40314, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is looked up in the per-context chat config on every call rather than
        // cached on the task.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinInsertCustNickNameUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40315, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();

        nameValuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        nameValuePairs.add(new BasicNameValuePair("nickName", nickName));
        // appCode is read from the global config when the body is built, not passed through
        // setParams.
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40316, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        if (response == null) {
            return null;
        }
        try {
            // Only the nested "body" object is inspected; optJSONObject gives null when it is
            // missing or not an object, which falls through to the null result.
            JSONObject body = response.optJSONObject("body");
            if (body != null) {
                //若修改成功
                String returnFlag = body.optString("returnFlag");
                // Only the exact string "Y" counts as success; "y", "N" or a missing flag
                // (optString then gives "") all fall through to null.
                if (!TextUtils.isEmpty(returnFlag) && "Y".equals(returnFlag)) {
                    // Local state changes only after the server confirms, first the config copy
                    // and then the database record, using the same nickName field that went out in
                    // the request.
                    YunxinChatConfig.getInstance(context).setYXUserNickName(nickName);
                    DataBaseManager.updateUserInfoNickName(context, nickName);
                    return new CommonNetResult<>(true, nickName);
                }

            }
        } catch (Exception e) {
        }
        // Reached for a missing body, a flag other than "Y", or any exception thrown while reading
        // the reply, which the catch discards.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40317, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors are only logged; no local state changes and the result is null.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置参数
     *
     * @param sessionId sessionId
     * @param nickName  昵称
     */
    public void setParams(String sessionId, String nickName) {
        // Values are stored as given with no null or empty checks; calling this again before the
        // reply arrives changes the nickname that a later success writes locally.
        this.sessionId = sessionId;
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40318, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "AddCustNickNameTask{" +
                "sessionId='" + sessionId + '\'' +
                "nickName='" + nickName + '\'' +
                '}';
    }
}
