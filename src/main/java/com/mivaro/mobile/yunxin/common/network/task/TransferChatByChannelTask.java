/*
 * Asks the server to transfer a chat session to another channel. setParams stores five identifiers
 * and turns null or empty ones into empty strings. getRequestBody sends them along with a fixed
 * robotType of "3". onNetResponse reads errorCode and errorMessage from the reply's "body" object
 * and wraps them in a CommonNetResult whose success flag is true only for errorCode "1000". A null
 * reply, a missing body or any exception returns null, and so does a transport error.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据channelId转接
 */
public class TransferChatByChannelTask extends SuningJsonTask {

    private static final String TAG = "TransferChatByChannelTask";

    /**
     * 会话id
     */
    private String mSessionId;

    /**
     * 咨询id
     */
    private String mChatId;

    /**
     * 转接渠道id
     */
    private String mTransferChannelId;

    /**
     * 转接类型
     */
    private String mTransferType;

    /**
     * 转接原因
     */
    private String mTransferReason;
    private Context context;
    public TransferChatByChannelTask(Context context) {
        this.context = context;
    }
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinTransferChatByChannelUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("sessionId", mSessionId));
        parameters.add(new BasicNameValuePair("chatId", mChatId));
        parameters.add(new BasicNameValuePair("transferChannelId", mTransferChannelId));
        parameters.add(new BasicNameValuePair("transferType", mTransferType));
        parameters.add(new BasicNameValuePair("transferReason", mTransferReason));
        // robotType is a fixed value and is not set through setParams.
        parameters.add(new BasicNameValuePair("robotType", "3"));
        SuningLog.i(TAG, "_fun#onNetResponse" + parameters);
        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            SuningNetResult suningNetResult = null;
            // optJSONObject returns null when "body" is absent. The next line then throws, and the
            // catch below returns null.
            JSONObject body = jsonObject.optJSONObject("body");
            String errorCode = body.optString("errorCode");
            String errorMessage = body.optString("errorMessage");
            // For example, errorCode "1000" gives success true, "2001" gives false with the same
            // message, and a missing errorCode reads as "" and also gives false.
            if ("1000".equals(errorCode)) {
                suningNetResult = new CommonNetResult<String>(true, errorMessage);
            } else {
                suningNetResult = new CommonNetResult<String>(false, errorMessage);
            }
            ((CommonNetResult<?>) suningNetResult).setResultCode(errorCode);
            return suningNetResult;
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
            return null;
        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * All five values are normalised, so getRequestBody never receives a null from this path.
     */
    public void setParams(String mSessionId, String mChatId,
            String mTransferChannelId, String mTransferType,
            String mTransferReason) {
        this.mSessionId = TextUtils.isEmpty(mSessionId) ? "" : mSessionId;
        this.mChatId = TextUtils.isEmpty(mChatId) ? "" : mChatId;
        this.mTransferChannelId = TextUtils.isEmpty(mTransferChannelId) ? "" : mTransferChannelId;
        this.mTransferType = TextUtils.isEmpty(mTransferType) ? "" : mTransferType;
        this.mTransferReason = TextUtils.isEmpty(mTransferReason) ? "" : mTransferReason;
    }

    @Override
    public String toString() {
        return "TransferChatByChannelTask{" +
                "mSessionId='" + mSessionId + '\'' +
                ", mChatId='" + mChatId + '\'' +
                ", mTransferChannelId='" + mTransferChannelId + '\'' +
                ", mTransferReason='" + mTransferReason + '\'' +
                ", context=" + context +
                '}';
    }
}
