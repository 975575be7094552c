/*
 * Requests one page of robot-service order data and returns it as a parsed template. The caller
 * fills the request fields through setParams, getUrl and getRequestBody describe the request, and
 * onNetResponse and onNetErrorResponse turn the outcome into a SuningNetResult. A reply becomes a
 * RobotServiceMsgTemplate, and the template string inside it is parsed a second time into a
 * RobotMsgTemplate. Only a reply marked as success gives a result; a network error, an empty
 * reply, bad JSON and an unsuccessful reply all give null.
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
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryRobotOrderListTask extends SuningJsonTask {
    private static final String TAG = "QueryRobotOrderListTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    /**
     * The request fields start as empty strings, and setParams replaces null or empty input with
     * "", so none of these fields ever holds null; terminalType keeps "APP" because no method
     * assigns it.
     */
    private String customerCode = "";//	顾客编号
    private String page = "";//	页码
    private String pageSize = "";//	每页多少条记录
    private String setting = "";//	行为配置
    private String terminalType = "APP";//	客户端类型
    private String chatId = "";    //	聊天用id
    private String productName = "";//商品名称

    public QueryRobotOrderListTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // At the head of this and each later method, PatchProxy is consulted first; when
        // isSupported is true, its result is returned in place of the method body, and otherwise
        // the body below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40540, new Class[]{}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // The URL is looked up through the application context of the stored context on every
        // call, so it is not cached in the task.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinRobotOrderListQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40541, new Class[]{}, List.class);
        if (proxy.isSupported)
            return (List<NameValuePair>) proxy.result;
        // The pairs are added in a fixed order. appCode is read from YunXinConfig each time the
        // body is built rather than stored in a field.
        List<NameValuePair> requestBodyParams = new ArrayList<NameValuePair>();
        requestBodyParams.add(new BasicNameValuePair("customerCode", customerCode));
        requestBodyParams.add(new BasicNameValuePair("page", page));
        requestBodyParams.add(new BasicNameValuePair("pageSize", pageSize));
        requestBodyParams.add(new BasicNameValuePair("setting", setting));
        requestBodyParams.add(new BasicNameValuePair("terminalType", terminalType));
        requestBodyParams.add(new BasicNameValuePair("chatId", chatId));
        requestBodyParams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        requestBodyParams.add(new BasicNameValuePair("productName", productName));
        return requestBodyParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 40542, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported)
            return (SuningNetResult) proxy.result;
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply is logged and mapped to null, the same value as every other failure below,
        // so callers cannot tell failure kinds apart from the result.
        if (object == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        SuningLog.i(TAG, "_fun#onNetResponse" + object);
        RobotServiceMsgTemplate robotServiceMsgTemplate = null;
        // The parse runs in two steps: the whole reply maps onto RobotServiceMsgTemplate, then its
        // template string is parsed into RobotMsgTemplate and attached. If the second step throws,
        // the outer object stays set with no parsed template attached and is still checked below.
        // If the first parse yields null, getTemplate throws, and the exception is only logged.
        try {
            robotServiceMsgTemplate = new Gson().fromJson(object.toString(), RobotServiceMsgTemplate.class);
            String templateJson = robotServiceMsgTemplate.getTemplate();
            robotServiceMsgTemplate.setTemplateObj(new Gson().fromJson(templateJson, RobotMsgTemplate.class));
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        if (robotServiceMsgTemplate == null) {
            return null;
        }
        // Only a template whose isSuccess is true is wrapped in a successful RobotServiceResult
        // that carries the whole template; anything else falls through to null.
        if (robotServiceMsgTemplate.isSuccess()) {
            RobotServiceResult robotServiceResult = new RobotServiceResult(true);
            robotServiceResult.setRobotServiceMsg(robotServiceMsgTemplate);
            return robotServiceResult;
        }
        return null;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40543, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported)
            return (SuningNetResult) proxy.result;
        // Network errors are only logged and give null, which matches the failure paths of
        // onNetResponse.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Normalises the caller's values before getRequestBody reads them. For example, currentPage 2
     * and pageSize 10 are stored as "2" and "10", and null or empty strings become "".
     */
    public void setParams(String customerCode, int currentPage, int pageSize, String setting, String chatId, String productName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{customerCode, new Integer(currentPage), new Integer(pageSize), setting, chatId, productName}, this, changeQuickRedirect, false, 40544, new Class[]{String.class, int.class, int.class, String.class, String.class, String.class}, Void.TYPE);
        if (proxy.isSupported)
            return;
        this.customerCode = TextUtils.isEmpty(customerCode) ? "" : customerCode;
        this.page = currentPage + "";
        this.pageSize = pageSize + "";
        // An empty or null setting falls back to "NBZL_WLCX". A task whose setParams is never
        // called keeps setting as "", so those two cases send different values.
        this.setting = TextUtils.isEmpty(setting) ? "NBZL_WLCX" : setting;
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.productName = TextUtils.isEmpty(productName) ? "" : productName;
    }


    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40545, new Class[]{}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // The text lists context and the stored request fields except productName; appCode is not
        // stored, so it does not appear here.
        return "QueryRobotOrderListTask{" +
                "context=" + context +
                ", customerCode='" + customerCode + '\'' +
                ", page='" + page + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", setting='" + setting + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", chatId='" + chatId + '\'' +
                '}';
    }
}
