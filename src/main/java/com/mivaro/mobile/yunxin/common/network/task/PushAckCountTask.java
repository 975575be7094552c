/*
 * Sends an online-push receipt as form parameters to the ack-count URL from the chat config. The
 * caller builds the task with a context and calls setParams with the member number and contents
 * before it runs. getRequestBody then adds the fixed OS and apc values and the current app code.
 * The device token field is sent too, though setParams always resets it to "". Responses and
 * errors are only logged, and both return null.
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
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在线推送接受消息回执
 */
public class PushAckCountTask extends SuningJsonTask {

    private static final String TAG = PushAckCountTask.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Stays null until setParams is called, so a task run without it sends a null contents value.
     */
    private String contents;
    /**
     * The OS code is always "2" here, unlike the "1" client type in NoticePushInfoTask.
     */
    private String sys = "2";// 操作系统
    private String deviceToken = "";// 设备号
    private String apc = "1";
    private String uid = "";//会员号

    public PushAckCountTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40496, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The config is looked up with the context as given, not its application context as
        // NewChannelInfoQueryByIDTask does.
        return YunxinChatConfig.getInstance(context).getChatTimelyOnlinePushActCountUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40497, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Pairs are added in a fixed order; the device token is sent under the short key "tk".
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("contents", contents));
        mParams.add(new BasicNameValuePair("sys", sys));
        mParams.add(new BasicNameValuePair("apc", apc));
        mParams.add(new BasicNameValuePair("uid", uid));
        mParams.add(new BasicNameValuePair("tk", deviceToken));
        // The app code is read when the body is built, so a config change before the run is picked
        // up.
        mParams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return mParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40498, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse,jsonObject = " + jsonObject);
        return null;
    }

    /**
     * 获取网络错误回调对象
     *
     * @param error error
     * @return SuningNetResult
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40499, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * uid comes first and contents second; each call also clears the device token back to "".
     */
    public void setParams(String uid, String contents) {
        this.contents = contents;
        this.uid = uid;
        this.deviceToken = "";
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40500, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Every field is included, so a logged task shows the full request values.
        return "PushAckCountTask{" +
                "contents='" + contents + '\'' +
                ", sys='" + sys + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", apc='" + apc + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
