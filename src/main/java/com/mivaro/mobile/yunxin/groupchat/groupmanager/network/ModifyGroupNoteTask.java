/*
 * Describes the request that changes a group's note and turns the server's reply into a result.
 * The owner calls setParams and then execute. getUrl, getMethod and getRequestBody describe the
 * request, and onNetResponse and onNetErrorResponse map the reply or a transport error to a
 * result. Apart from a patched call, both mapping methods return either a successful
 * CommonNetResult with no data or null. ModifyGroupNoteProcessor treats null as failure, so the
 * server's reason for a failure is not passed on.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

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
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModifyGroupNoteTask extends SuningJsonTask {
    private static final String TAG = "ModifyGroupNoteTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields start as empty strings rather than null, so the request body holds empty values
     * even if setParams is never called.
     */
    private String sessionId="";
    private String groupId="";
    private String groupNote="";
    private Context context;

    public ModifyGroupNoteTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42139, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The URL comes from the chat config, which is looked up through the application context
        // rather than the context that was passed in.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinUpdateGroupNoteUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42140, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Four form pairs are sent in this order: sessionId, groupId, groupNote, and then the app
        // code. The app code is read from YunXinConfig each time the body is built and is not
        // stored on the task.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        nameValuePairs.add(new BasicNameValuePair("groupId", groupId));
        nameValuePairs.add(new BasicNameValuePair("groupNote", groupNote));
        nameValuePairs.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 42141, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + response);
        // A null reply is recorded in the statistics log before returning null, which the
        // processor reports as failure.
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", this.getUrl(), LogStatisticsUtils.getLogCode("appchannellist","2102"), "接口成功数据为空", this.getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // The reply carries its real payload as JSON text under "body", so that text is parsed
            // a second time. An empty or missing body returns null without a statistics entry.
            String body = response.optString("body");
            if (TextUtils.isEmpty(body)) {

                return null;
            }
            JSONObject jsonObject = new JSONObject(body);
            String returnCode = jsonObject.optString("returnCode");
            // The code check ignores case. For example, {"body":"{\"returnCode\":\"y\"}"} counts
            // as success. Any other code, including a missing one, returns null, and returnMsg is
            // not read.
            boolean isOk = "Y".equalsIgnoreCase(returnCode);
            if (!isOk) {
                return null;
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", this.getUrl(), LogStatisticsUtils.getLogCode("appchannellist","2102"), "接口成功数据为空", this.getClass());
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
            return null;
        }
        // A successful result carries no data, only the true flag, which is all the processor
        // checks.
        return new CommonNetResult<String>(true, null);
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 42142, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Transport errors also return null, so the processor cannot tell them apart from a
        // rejected or unreadable reply.
        return null;
    }

    public void setParams(String sessionId, String groupId, String groupNote) {
        if (PatchProxy.proxy(new Object[]{sessionId, groupId, groupNote}, this, changeQuickRedirect, false, 42143, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null and empty input both become "", so no parameter in the request body is ever null.
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupNote = TextUtils.isEmpty(groupNote) ? "" : groupNote;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42144, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The processor logs this string before executing, so the log line contains the note text
        // and the context's own toString output.
        return "ModifyGroupNoteTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupNote='" + groupNote + '\'' +
                '}';
    }
}
