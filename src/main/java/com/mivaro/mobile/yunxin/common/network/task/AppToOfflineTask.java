/*
 * Posts a channel ID and an assignFlag to the app-to-offline endpoint from the chat config,
 * together with the global appCode and, when the session switch is on, the current session ID.
 * setParams takes the channel ID from a conversation and the flag from the caller and must run
 * before the body is built; otherwise channelId is sent as "" and the flag as false. Neither the
 * reply nor an error produces a result: onNetResponse returns null for every reply, and errors are
 * only logged.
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
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * APP端会话转离线
 *
 *
 */

public class AppToOfflineTask extends SuningJsonTask {
    private static final String TAG = "AppToOfflineTask";
    /**
     * Static patch hook shared by all instances; each method that calls PatchProxy.proxy returns
     * the patch's result when a patch handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 渠道组编码
     */
    private String channelId = "";
    /**
     * 是否转换为离线消息
     */
    private boolean assignFlag = false;

    /**
     * Used for the endpoint lookup and the sessionId switch check.
     */
    private Context context;

    public AppToOfflineTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40325, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is looked up in the per-context chat config on each call.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAppToOfflineUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40326, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();

        nameValuePairs.add(new BasicNameValuePair("channelId", channelId));
        // String.valueOf turns the flag into the text "true" or "false".
        nameValuePairs.add(new BasicNameValuePair("assignFlag", String.valueOf(assignFlag)));
        // appCode is read from the global config each time the body is built.
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));

        // sessionId comes from the connection manager at the moment the body is built, and is left
        // out entirely when the switch is off.
        if (YxSwitchManager.getInstance().getNeedSessionIdSwitch(context)) {
            nameValuePairs.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        }
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // No PatchProxy check runs here and the reply is not read, so a successful call also
        // yields null.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40327, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 外部传入请求参数
     *
     * @param conversationEntity 会话，取其渠道组ID
     * @param assignFlag 是否转换为离线消息
     */
    public void setParams(ConversationEntity conversationEntity, boolean assignFlag) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch lookup, with boolean.class
        // recorded as its declared type; a handled patch skips both assignments below.
        if (PatchProxy.proxy(new Object[]{conversationEntity, new Byte(assignFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40328, new Class[]{ConversationEntity.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null conversation keeps the previous channelId, which is "" on a fresh task, while
        // assignFlag is overwritten on every call.
        if (conversationEntity != null) {
            channelId = TextUtils.isEmpty(conversationEntity.getChannelId()) ? "" : conversationEntity.getChannelId();
        }
        this.assignFlag = assignFlag;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40329, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "AppToOfflineTask{" +
                "channelId:" + channelId +
                "assignFlag:" + assignFlag +
                '}';
    }
}
