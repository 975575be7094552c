/*
 * Builds a request that asks the chat server to end one customer-service chat, and it sends only
 * the chat id, with the URL taken from the chat config singleton. Call setParams before the
 * request body is read, or the chatId pair carries null. Replies and errors are both turned into
 * null results, so callers get no outcome back from this task.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomerCloseChatTask extends SuningJsonTask {
    private static final String TAG = CustomerCloseChatTask.class.getSimpleName();
    private Context context;
    private String chatId;

    public CustomerCloseChatTask(Context context) {
        this.context=context;
    }

    @Override
    public int getMethod() {
        // Method code handed to the base task; it is 0 here, while the refresh and evaluation
        // tasks return 1.
        return 0;
    }

    @Override
    public String getUrl() {
        //云信客户端请求云信服务端关闭当前客服会话
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinCustomerCloseChatQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        //本次客服会话id
        nameValuePairs.add(new BasicNameValuePair("chatId", chatId));
        SuningLog.i(TAG, "_fun#onNetResponse" + nameValuePairs);
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 请求云信服务端关闭当前客服会话
     * @param chatId  本次客服会话id
     */
    public void setParams(String chatId) {
        // Null or empty ids are stored as an empty string, so once this has run the body never
        // carries null.
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;
    }

    @Override
    public String toString() {
        return "CustomerCloseChatTask{" +
                "chatId='" + chatId + '\'' +
                ", context=" + context +
                '}';
    }
}
