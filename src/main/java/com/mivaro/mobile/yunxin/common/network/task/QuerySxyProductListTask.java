/*
 * Builds and parses one request that fetches a product list for a robot chat message. A caller
 * creates the task with a Context and calls setParams to fill four string fields. getRequestBody
 * then sends those fields as name-value pairs to the URL read from YunxinChatConfig. The JSON
 * reply is parsed by Gson in two stages into a RobotServiceMsgTemplate. Only a reply whose
 * template reports success becomes a RobotServiceResult; any other outcome, including a network
 * error, yields null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuerySxyProductListTask extends SuningJsonTask {

    private static final String TAG = "QuerySxyProductListTask";
    /**
     * Hot-patch hook shared by all instances. Each method first asks PatchProxy, and when it
     * reports isSupported, the patched result is returned in place of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * All four request fields start as empty strings, so a body built before setParams still has
     * every key, with empty values.
     */
    private String chatId = "";
    private String queryCondition = "";
    private String queryPage = "";
    private String queryTempCode = "";

    /**
     * The context must be non-null, because getUrl calls getApplicationContext on it.
     */
    public QuerySxyProductListTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40556,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return YunxinChatConfig.
                getInstance(context.getApplicationContext()).getChatTimelyYunXinSxyProductListQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40557,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Sends four pairs in a fixed order, built from the fields at call time, so the last
        // setParams call decides the values.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("chatId", chatId));
        nameValuePairs.add(new BasicNameValuePair("queryCondition", queryCondition));
        nameValuePairs.add(new BasicNameValuePair("queryPage", queryPage));
        nameValuePairs.add(new BasicNameValuePair("queryTempCode", queryTempCode));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40558,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");
        RobotServiceResult result = null;
        if (response != null) {
            SuningLog.i(TAG, "_fun#onNetResponse" + response);
            RobotServiceMsgTemplate robotServiceMsgTemplate = null;
            try {
                // First stage: the whole reply is mapped onto a RobotServiceMsgTemplate, and its
                // getTemplate value is then parsed again as JSON.
                robotServiceMsgTemplate = new Gson().fromJson(response.toString(), RobotServiceMsgTemplate.class);
                final String json = robotServiceMsgTemplate.getTemplate();
                final RobotMsgTemplate template = new Gson().fromJson(json, RobotMsgTemplate.class);
                robotServiceMsgTemplate.setTemplateObj(template);
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
            }
            // A parsed reply whose isSuccess is false yields null, the same as a parse failure.
            if (robotServiceMsgTemplate != null && robotServiceMsgTemplate.isSuccess()) {
                result = new RobotServiceResult(true);
                result.setRobotServiceMsg(robotServiceMsgTemplate);
            }
        } else {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40559,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors produce no result object.
        return null;
    }

    /**
     * Stores the values read by getRequestBody, so call it before the request is built. streamId
     * is stored as queryCondition. Null or empty streamId and chatId become empty strings, while
     * queryPage and queryTempCode are stored as given. Example: setParams(null, "2", "", "T")
     * sends chatId="", queryCondition="", queryPage="2", queryTempCode="T".
     */
    public void setParams(String streamId, String queryPage, String chatId, String queryTempCode) {
        if (PatchProxy.proxy(new Object[]{streamId, queryPage, chatId, queryTempCode}, this, changeQuickRedirect, false, 40560,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.queryCondition = TextUtils.isEmpty(streamId) ? "" : streamId;
        this.queryPage = queryPage;
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.queryTempCode = queryTempCode;
    }
}
