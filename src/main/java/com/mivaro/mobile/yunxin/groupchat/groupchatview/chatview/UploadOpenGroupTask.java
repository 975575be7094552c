/*
 * Tells a server which group the current user has entered, and when the server replies with
 * success, records locally when the user entered that group. setParams must be called before the
 * task runs: it fills in the session id from the connection manager and the group id, and
 * getRequestBody sends both with the app code. The base JSON task calls getUrl and getRequestBody,
 * then either onNetResponse or onNetErrorResponse. Both handlers return null here, so the only
 * lasting effect is the entry time stored through YXGroupChatMsgHelper.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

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
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 上传是否进入云信群
 */

public class UploadOpenGroupTask extends SuningJsonTask {

    /**
     * Every method passes this to PatchProxy.proxy; when the returned result reports isSupported,
     * that result is returned in place of running the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private static final String TAG = "UploadOpenGroupTask";
    /**
     * Both fields start as empty strings, so getRequestBody sends empty values instead of null
     * when setParams has not run.
     */
    private String sessionId = "";//云信用户标识
    private String groupId="";//用户所在的群id

    public UploadOpenGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41775, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The URL is read from the chat config instance for the application context each time it
        // is asked for.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getUploadOpenGroupUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41776, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Three pairs go out in fixed order: sessionId, groupId, and sessionAppCode taken from
        // YunXinConfig.
        List<NameValuePair> lists = new ArrayList();
        lists.add(new BasicNameValuePair("sessionId", sessionId));
        lists.add(new BasicNameValuePair("groupId", groupId));
        lists.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return lists;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 41777, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        //响应内容为空
        if (jsonObject == null) {
            // A null response is recorded as a failure statistic with a fixed log code before
            // returning.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信通道选择",getUrl(), LogStatisticsUtils.getLogCode("appchannellist","2102"), "接口成功数据为空",getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {

            // The payload sits in the "body" field as JSON text and is parsed a second time; a
            // missing or empty body returns null without any statistic.
            String body = jsonObject.optString("body");
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            JSONObject bodyObject = new JSONObject(body);
            // Only a returnCode of "Y" in any letter case stores the time, keyed by the groupId in
            // the reply body rather than the one sent. For example, a body of
            // {"returnCode":"y","groupId":"g1"} stores the current millis for g1.
            if ("Y".equalsIgnoreCase(bodyObject.optString("returnCode"))) {
                YXGroupChatMsgHelper.getInstance().setEntryGroupChatTime(context, bodyObject.optString("groupId"), System.currentTimeMillis());
            }
        } catch (Exception e) {
            // Malformed body text makes new JSONObject throw, and it is logged as the same failure
            // statistic as a null response.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信通道选择",getUrl(), LogStatisticsUtils.getLogCode("appchannellist","2102"), "接口成功数据为空",getClass());
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 41778, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (!proxyResult.isSupported) {
            // Errors are only logged; nothing is retried or stored.
            SuningLog.w(TAG, "_fun#onNetErrorResponse");

        } else {
            return (SuningNetResult) proxyResult.result;
        }

        return null;
    }

    public void setParams(String groupId) {
        if (!PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 41779, new Class[]{String.class}, Void.TYPE).isSupported) {

            // The session id is read now rather than when the request is built, so a session
            // change after setParams is not picked up.
            this.sessionId = ConnectionManager.getInstance().getSessionId();
            // Null and empty group ids both become "".
            this.groupId=TextUtils.isEmpty(groupId)?"":groupId;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41780, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final StringBuilder sb = new StringBuilder("UploadOpenGroupTask{");
        sb.append("context=").append(context);
        sb.append(", sessionId='").append(sessionId).append('\'');
        sb.append(", conversationId='").append(groupId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
