/*
 * Posts a customer number to the busy-template URL from YunxinChatConfig and returns the data
 * object found under result in the JSON reply. setParams must run first, since getRequestBody
 * sends the single customerNo pair from the stored field. A reply that has a result object becomes
 * a successful CommonNetResult. A null reply, a reply without result, or a network error yields
 * null.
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
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Description : 查询固定模版
 * </p>
 */
public class QueryTemplateTask extends SuningJsonTask {

    private static final String TAG = "QueryTemplateTask";
    /**
     * Hot-patch hook. When PatchProxy reports isSupported, each method returns the patched result
     * instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String custNo;
    private String staffId;
    private Context context;

    /**
     * The context is passed straight to YunxinChatConfig.getInstance when the URL is read.
     */
    public QueryTemplateTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40561,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return YunxinChatConfig.
                getInstance(context).getChatTimelyYunXinBusyTemplateManagerUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40562,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // custNo is null until setParams runs. After that call, a null or empty input is sent as
        // an empty string.
        nameValuePairs.add(new BasicNameValuePair("customerNo", custNo));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40563,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");
        CommonNetResult result = null;
        if (response != null) {
            // The payload sits two levels down, at result.data.
            JSONObject jsonObject = response.optJSONObject("result");
            if (jsonObject != null) {
                JSONObject object = jsonObject.optJSONObject("data");
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + object);
                // Success is reported whenever result exists, even when data is missing; in that
                // case the result carries null.
                result = new CommonNetResult(true, object);
                return result;
            }
        }
        // Reached both when the reply is null and when it lacks a result object, and null is
        // returned in either case.
        SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40564,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Normalizes a null or empty customer number to an empty string before storing it.
     */
    public void setParams(String custNo) {
        if (PatchProxy.proxy(new Object[]{custNo}, this, changeQuickRedirect, false, 40565,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40566,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Includes only the context and the customer number.
        return "ExistsCustomerManagerTask [context=" + context + ", custNo=" + custNo + "]";
    }
}
