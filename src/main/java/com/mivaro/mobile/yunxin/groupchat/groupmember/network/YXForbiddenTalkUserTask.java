/*
 * Sends one form request carrying a group member's isForbiddenTalk value and turns the reply into
 * a pass or fail result. A caller builds the task with a Context and calls setParams. getUrl and
 * getRequestBody then supply the endpoint from the chat config and the form fields, and
 * onNetResponse or onNetErrorResponse produces the result. Success is a CommonNetResult with no
 * data, and a refusal carries the server's returnMsg. A null reply, an unparsable reply or a
 * network error all give null. Every method except getMethod first asks PatchProxy whether the
 * call is supported, and if so returns its result instead of running the body.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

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

/**
 * Each instance holds one request's parameters. They stay null until setParams accepts a full set
 * of non-null arguments.
 */
public class YXForbiddenTalkUserTask extends SuningJsonTask {
    private static final String TAG = YXForbiddenTalkUserTask.class.getSimpleName();

    private String sessionId;
    private String groupId;
    private String groupMemberId;
    private String isForbiddenTalk;
    private String appCode;
    /**
     * Kept for the config lookup in getUrl and for the failure statistics in onNetResponse.
     */
    private Context context;
    /**
     * Passed to every PatchProxy check below. The method's own body runs whenever that check
     * reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public YXForbiddenTalkUserTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42315, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return YunxinChatConfig.getInstance(context).getForbiddenTalkUserUrl();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42316, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        } else {
            // Fields are sent in the order they are added. A field that setParams left null is
            // still added, with a null value.
            List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("sessionId", sessionId));
            formparams.add(new BasicNameValuePair("groupId", groupId));
            formparams.add(new BasicNameValuePair("groupMemberId", groupMemberId));
            formparams.add(new BasicNameValuePair("isForbiddenTalk", isForbiddenTalk));
            formparams.add(new BasicNameValuePair("appCode", appCode));
            // sessionAppCode is read from the global config when the body is built. appCode, by
            // contrast, is the per-call value stored by setParams.
            formparams.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
            return formparams;
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 42317, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.i(TAG, "_fun#onNetResponse");
            SuningNetResult result = null;
            // A null response records a failure statistic and returns null, the same result a
            // network error gives.
            if (response == null) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                        context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u6210\u5458\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupforbiddenmember", "2102"),
                        "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            } else {
                try {
                    // The payload arrives as a string under body, so it is parsed a second time. A
                    // missing body yields an empty string, whose parse throws and lands in the
                    // catch below.
                    String body = response.optString("body");
                    JSONObject obj = new JSONObject(body);
                    String code = obj.optString("returnCode");
                    // Only the exact string Y counts as success. For example, returnCode N with
                    // returnMsg text yields CommonNetResult(false, text). A missing code also
                    // fails, carrying whatever returnMsg holds, possibly an empty string.
                    if (!"Y".equals(code)) {
                        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                        String errorMsg = obj.optString("returnMsg");
                        result = new CommonNetResult(false, errorMsg);
                    } else {
                        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                        // Success carries no data, so a consumer can rely only on isSuccess.
                        result = new CommonNetResult(true, null);
                    }
                } catch (Exception e) {
                    // Any parse failure records the same statistic as the null case and leaves
                    // result null.
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                            context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u6210\u5458\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupforbiddenmember", "2102"),
                            "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                    SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
                }
            }
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 42318, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.w(TAG, "_fun#onNetErrorResponse");
            // Network errors are only logged, and the task's result is null.
            return null;
        }
    }

    /**
     * Must be called before the task runs. Arguments map to form fields in order: sessionID to
     * sessionId, chatRoomId to groupId and memberId to groupMemberId, followed by isForbiddenTalk
     * and appCode.
     */
    public void setParams(String sessionID, String chatRoomId, String memberId,String isForbiddenTalk,String appCode) {
        if (PatchProxy.proxy(new Object[]{sessionID, chatRoomId, memberId, isForbiddenTalk, appCode}, this, changeQuickRedirect, false, 42319, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All five values must be non-null or nothing is stored, and earlier values (null on a
        // fresh task) stay in place. The isEmpty checks then only turn an empty string into an
        // empty string.
        if (sessionID != null && chatRoomId != null && memberId != null &&isForbiddenTalk!=null && appCode != null) {
            sessionId = TextUtils.isEmpty(sessionID) ? "" : sessionID;
            groupId = TextUtils.isEmpty(chatRoomId) ? "" : chatRoomId;
            groupMemberId = TextUtils.isEmpty(memberId) ? "" : memberId;
            this.isForbiddenTalk=TextUtils.isEmpty(isForbiddenTalk) ? "" : isForbiddenTalk;
            this.appCode = TextUtils.isEmpty(appCode) ? "" : appCode;
        }
    }
}
