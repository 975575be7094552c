/*
 * Describes the request that changes a group's welcome message and turns the server's reply into a
 * result for ModifyGroupWelcomeProcessor. setParams stores the three values, and getUrl, getMethod
 * and getRequestBody describe the request. onNetResponse returns a successful CommonNetResult, a
 * failed CommonNetResult carrying the server's returnMsg, or null when the reply is missing or
 * unreadable. onNetErrorResponse returns null. Unlike the note task, a server rejection keeps its
 * message, so the processor can pass that message to its listener.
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

public class ModifyGroupWelcomeTask extends SuningJsonTask {
    private static final String TAG = "ModifyGroupWelcomeTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields stay null until setParams runs, so setParams must be called before execute for
     * the body to carry real values.
     */
    private String sessionId;
    private String groupId;
    private String groupWelcome;
    private Context context;


    public ModifyGroupWelcomeTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42147, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The config here is looked up with the context as passed in, not with its application
        // context.
        return YunxinChatConfig.getInstance(context).getModifyGroupWelcomeUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42148, new Class[0], List.class);
       if (proxyResult.isSupported) {
           return (List<NameValuePair>) proxyResult.result;
       }

        // Four form pairs are sent in this order: sessionId, groupId, groupWelcome, and then the
        // app code. The app code is read from YunXinConfig each time the body is built.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        nameValuePairs.add(new BasicNameValuePair("groupId", groupId));
        nameValuePairs.add(new BasicNameValuePair("groupWelcome", groupWelcome));
        nameValuePairs.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42149, new Class[]{JSONObject.class}, SuningNetResult.class);
       if (proxyResult.isSupported) {
           return (SuningNetResult) proxyResult.result;
       }

       SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply is logged to statistics with sub-code 2102 and returns null, which the
        // processor turns into failed(null).
        if(result == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊群管理页面", this.getUrl(), LogStatisticsUtils.getLogCode("appgroupmodifywelcome", "2102"), "接口成功数据为空", this.getClass());
            return null;
        }
        try {
            // The payload arrives as JSON text under "body" and is parsed again here. An empty
            // body returns null without a statistics entry.
            String body = result.optString("body");
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            JSONObject resultBody = new JSONObject(body);
            String code = resultBody.optString("returnCode");
            // The comparison is case-sensitive, so only an exact "Y" succeeds and a lowercase "y"
            // is treated as a rejection. A rejection is logged with sub-code 2101 and the server
            // message, and the message becomes the result's data. A missing returnMsg yields "",
            // because optString falls back to an empty string.
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                String msg = resultBody.optString("returnMsg");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊群管理页面", this.getUrl(), LogStatisticsUtils.getLogCode("appgroupmodifywelcome", "2101"), "接口返回异常_" + msg, this.getClass());
                return new CommonNetResult<String>(false, msg);
            }
            // Malformed body JSON throws inside the try block. The catch logs it with sub-code
            // 2102 and falls through to the null return below.
            return new CommonNetResult<String>(true, null); } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊群管理页面", this.getUrl(), LogStatisticsUtils.getLogCode("appgroupmodifywelcome", "2102"), "接口成功数据为空", this.getClass());
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e); }
            return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 42150, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Transport errors return null, which the processor reports as failed(null), the same as
        // an unreadable reply.
        return null;
    }


    public void setParams(String sessionId, String groupId, String groupWelcome) {
        if (PatchProxy.proxy(new Object[]{sessionId, groupId, groupWelcome}, this, changeQuickRedirect, false, 42151, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null and empty input both become "", so the request body never holds null values once
        // this method has run.
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupWelcome = TextUtils.isEmpty(groupWelcome) ? "" : groupWelcome;
    }
}
