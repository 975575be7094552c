/*
 * Asks the server for a read message version for one chat and returns it as a Long inside a
 * successful CommonNetResult. setParams fills the conversation fields, getRequestBody sends them
 * together with the configured app code, and onNetResponse parses the version from the reply's
 * top-level getReadMsgVer field. A null reply, a version that cannot be parsed as a long, or a
 * network error gives null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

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

public class GetReadMsgVerTask extends SuningJsonTask {

    private static final String TAG = "GetReadMsgVerTask";

    private Context context;

    private String from = "";

    /**
     * Read from the shared config when the task is constructed; it is the one body value that
     * setParams does not set.
     */
    private String fappCode = YunXinConfig.getInstance().getAppCode();

    private String to = "";

    private String tappCode = "";

    private String channelId = "";

    private String chatId = "";

    private String chatType = "";

    public GetReadMsgVerTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // The config lookup is given the application context rather than the context passed to the
        // constructor.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXingetReadMsgVerUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Seven pairs in fixed order; any field not set through setParams is sent as "".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("fappCode", fappCode));
        params.add(new BasicNameValuePair("to", to));
        params.add(new BasicNameValuePair("tappCode", tappCode));
        params.add(new BasicNameValuePair("channelId", channelId));
        params.add(new BasicNameValuePair("chatId", chatId));
        params.add(new BasicNameValuePair("chatType", chatType));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // The version is read from the top level of the reply, not from a nested data object.
            // optString gives "" when the key is missing.
            String readedMsgVersion = jsonObject.optString("getReadMsgVer");
            SuningLog.w(TAG, "_fun#onNetResponse:response readedMsgVersion = " + readedMsgVersion);
            // Example: "12345" parses to 12345L. An empty or non-numeric string throws
            // NumberFormatException, which is caught below and gives null.
            long readedVersion = Long.parseLong(readedMsgVersion);
            return new CommonNetResult<Long>(true, readedVersion);
        } catch (Exception ex) {
            SuningLog.w(TAG, "_fun#onNetResponse:occurred exception = " + ex);
            return null;
        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Each null or empty argument is stored as "", so the request body never carries null. Note
     * that the argument order (from, to, tappCode, channelId, chatId, chatType) differs from the
     * body order.
     */
    public void setParams(String from, String to, String tappCode, String channelId, String chatId, String chatType) {

        this.from = TextUtils.isEmpty(from) ? "" : from;

        this.to = TextUtils.isEmpty(to) ? "" : to;

        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;

        this.tappCode = TextUtils.isEmpty(tappCode) ? "" : tappCode;

        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;

        this.chatType = TextUtils.isEmpty(chatType) ? "" : chatType;
    }

    @Override
    public String toString() {
        return "GetReadMsgVerTask{" +
                "from='" + from + '\'' +
                ", fappCode='" + fappCode + '\'' +
                ", to='" + to + '\'' +
                ", tappCode='" + tappCode + '\'' +
                ", channelId='" + channelId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatType='" + chatType + '\'' +
                '}';
    }
}
