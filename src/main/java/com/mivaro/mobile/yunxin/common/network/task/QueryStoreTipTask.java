/*
 * Requests a single string from the server for a given type, store name and staff name. The
 * constructor fixes all three values, and getRequestBody sends them after turning full-width
 * parentheses in the two names into ASCII ones. onNetResponse takes the data string from the
 * reply's result object when its code is "Y". A null reply is also reported through
 * LogStatisticsUtils; a missing result object, any other code or a network error only yields null.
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
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryStoreTipTask extends SuningJsonTask {
    private static final String TAG = "QueryStoreTipTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String type;
    private String storeName;
    private String staffName;

    /**
     * The values are stored as passed. type is sent unchanged even when null, while both names go
     * through replaceString each time the body is built.
     */
    public QueryStoreTipTask(Context context, String type, String storeName, String staffName) {
        this.context = context;
        this.type = type;
        this.storeName = storeName;
        this.staffName = staffName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40546, new Class[]{}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // The URL comes from YunxinChatConfig on each call. onNetResponse also calls this method
        // when it logs an empty reply, so that call passes through the PatchProxy check again.
        return YunxinChatConfig.getInstance(context).getChatTemplateUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40547, new Class[]{}, List.class);
        if (proxy.isSupported)
            return (List<NameValuePair>) proxy.result;
        List<NameValuePair> requestBodyParams = new ArrayList<NameValuePair>();

        // The three pairs go in the order type, storeName, staffName.
        requestBodyParams.add(new BasicNameValuePair("type", type));
        requestBodyParams.add(new BasicNameValuePair("storeName", replaceString(storeName)));
        requestBodyParams.add(new BasicNameValuePair("staffName", replaceString(staffName)));

        return requestBodyParams;
    }

    // 全角括号替换为半角括号
    private String replaceString(String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 40548, new Class[]{String.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;

        // A null name becomes "", so both name pairs always carry a non-null value. For example,
        // "Store（A）" is sent as "Store(A)".
        if (string == null) {
            return "";
        }
        return string.replace("（", "(").
                replace("）", ")");
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40549, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported)
            return (SuningNetResult) proxy.result;
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply is the only case reported to LogStatisticsUtils. The report carries the
        // page label, this task's URL, a code built from "apporderinfo" and "2102", and a message
        // that includes the request type, and null is returned after it.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("apporderinfo", "2102"), "接口成功数据为空,No Data type = " + type, getClass());

            return null;
        }
        // The expected shape is {"result":{"code":"Y","data":...}}. A missing result object, or
        // any code other than "Y", gives null.
        JSONObject resultJsonObj = jsonObject.optJSONObject("result");
        if (resultJsonObj == null) {
            return null;
        }

        if ("Y".equals(resultJsonObj.optString("code"))) {
            // optString returns "" when data is missing, so a successful result always carries a
            // non-null string.
            return new CommonNetResult<String>(true, resultJsonObj.optString("data"));
        }

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40550, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported)
            return (SuningNetResult) proxy.result;
        // Errors are only logged and give null, like the failure paths of onNetResponse.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

}
