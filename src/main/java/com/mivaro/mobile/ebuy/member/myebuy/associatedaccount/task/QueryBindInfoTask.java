/*
 * Builds a query for which external accounts are bound to a customer number and turns the reply
 * into an AssociatedAccountBindInfo. setCustNum must be called before getRequestBody, which sends
 * that number as the only parameter, and getUrl picks the endpoint by environment. Replies flow
 * from onNetResponse into parseResponse and, on success, into parseBindInfo, while transport
 * errors go to onNetErrorResponse. Each overridable method first offers its call to PatchProxy and
 * returns a supported patch result instead of running its body.
 */
package com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.task;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AssociatedAccountBindInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryBindInfoTask extends SuningJsonTask {
      /**
       * Stored by the constructor but not read by any method shown here.
       */
      private Context context;
    private String custNum;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Casts the framework's reply to JSONObject; a null reply passes through, and parseResponse
     * treats it as a failure.
     */
    public SuningNetResult onNetResponse(Object response) {
        return this.parseResponse(((JSONObject)response));
    }

    public QueryBindInfoTask(Context context) {
        this.context = context;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public int getMethod() {
        return 0;
    }

    /**
     * The sit environment, matched ignoring case, gets a msi-web/ prefix before
     * api/member/getExtSysAcntBindInfo.do, and every other environment uses the path without it on
     * the same base.
     */
    public String getUrl() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4176,
                new Class[0], String.class);

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder builder = new StringBuilder();
        if("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append("msi-web/api/member/getExtSysAcntBindInfo.do");
        } else {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append("api/member/getExtSysAcntBindInfo.do");
        }

        return builder.toString();
    }

    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4177,
                new Class[0], List.class);


        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }

        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("custNum", this.custNum));
        return params;
    }

    /**
     * Unlike the bind task, failures here carry no message. A successful result comes only from a
     * status exactly equal to success and carries the bind info as its payload; a missing status
     * reads as an empty string and fails.
     */
    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult netResult;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
                false, 4178, new Class[]{JSONObject.class}, SuningNetResult.class);


        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        if(response == null) {
            SuningLog.d(this, "response is null");
            netResult = new BasicNetResult(false);
            return netResult;
        } else {
            String status = response.optString("status");
            if(TextUtils.equals(status, "success")) {
                netResult = new BasicNetResult(true, this.parseBindInfo(response));
            } else {
                netResult = new BasicNetResult(false);
            }

            return netResult;
        }
    }

    // A flag value of "1" means the external account is bound
    private AssociatedAccountBindInfo parseBindInfo(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
                false, 4179, new Class[]{JSONObject.class}, AssociatedAccountBindInfo.class);

        if (proxyResult.isSupported) {
            return (AssociatedAccountBindInfo) proxyResult.result;
        }
        // When result is absent or is not a JSON object, a new bind info is returned with whatever
        // defaults its class sets.
        JSONObject result = response.optJSONObject("result");
        if(result == null) {
            return new AssociatedAccountBindInfo();
        } else {
            // optString returns an empty string for a missing key, so an absent flag counts as not
            // bound. For example, qqBind missing or set to 0 gives false, and only 1 gives true.
            String weChatBind = result.optString("weChatBind");
            String qqBind = result.optString("qqBind");
            String pptvBind = result.optString("pptvBind");
            String aliPayBind = result.optString("aliPayBind");
            String eppBind = result.optString("eppBind");
            AssociatedAccountBindInfo bindInfo = new AssociatedAccountBindInfo();
            bindInfo.setWeChatBind(TextUtils.equals(weChatBind, "1"));
            bindInfo.setQqBind(TextUtils.equals(qqBind, "1"));
            bindInfo.setPptvBind(TextUtils.equals(pptvBind, "1"));
            bindInfo.setAliPayBind(TextUtils.equals(aliPayBind, "1"));
            bindInfo.setEppBind(TextUtils.equals(eppBind, "1"));
            return bindInfo;
        }
    }

    /**
     * Transport errors always give a plain failed result with no message and no payload.
     */
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect,
                false, 4180, new Class[]{SuningNetError.class}, SuningNetResult.class);

        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        return new BasicNetResult(false);
    }


}
