/*
 * Reports push information for one message ID to the server as a JSON POST body. The push token
 * and token type are read from YunXinConfig once, in the constructor. A token change after the
 * task is built is therefore not sent by that task. Both the response and the error callbacks only
 * log and return null, so the caller gets no parsed result either way.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送信息上传服务器<br>
 */
public class NoticePushInfoTask extends FormJsonBaseTask {

    private static final String TAG = NoticePushInfoTask.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The client type sent as cbType is always "1".
     */
    private String cbType = "1";// 客户端类型
    private Context mContext;
    private String msgId;
    private String token;
    private int channel;

    public NoticePushInfoTask(Context context, String msgId) {
        mContext = context;
        this.msgId = msgId;
        // Token and channel are a snapshot taken when the task is created.
        token = YunXinConfig.getInstance().getPushToken();
        channel = YunXinConfig.getInstance().getPushTokenType();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40492, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The URL is looked up on each call and logged before it is returned.
        String pushInfoUrl = YunxinChatConfig.getInstance(mContext).getChatTimelyYunXinPushInfoUrl();
        SuningLog.i(TAG, "_fun#getUrl url = " + pushInfoUrl);
        return pushInfoUrl;
    }

    @Override
    public String getPostBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40493, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // memberNo and cityCode are always sent empty, num is always "1", and time is the current
        // epoch milliseconds as a string; channel goes out as the string form of the int type.
        JSONObject data = new JSONObject();
        try {
            data.put("msgId", msgId);
            data.put("memberNo", "");
            data.put("token", token);
            data.put("channel", String.valueOf(channel));
            data.put("cityCode", "");
            data.put("cbType", cbType);
            data.put("num", "1");
            data.put("time", String.valueOf(System.currentTimeMillis()));
            SuningLog.i(TAG, "_fun#getPostBody data = " + data);
        } catch (JSONException e) {
            // If a put throws, the error is logged and the fields already added are still
            // serialized and sent.
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return data.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40494, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The server reply is only logged; no result object is built from it.
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40495, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetResponse onNetErrorResponse = " + error);
        return null;
    }
}
