/*
 * Fetches the role authority list from a fixed path under UrlConfig.USER_DOMAIN, sending only the
 * app version, and parses the reply into PSCPermissionResp. No setup call is needed, because the
 * only input is read from AppContext while the body is built. The base request then sends the
 * reply to onNetResponse or an error to onNetErrorResponse. Neither path reports failures through
 * StatisticsHelper.
 */
package com.mivaro.mobile.home.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.PSCPermissionResp;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 角色权限列表
 */
public class RolePermissionTask extends BaseNetRequest {
    /**
     * PatchProxy redirect slot. getUrl, getRequestBody and both response methods return its
     * replacement result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8727,
                        new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // USER_DOMAIN followed by a path fixed in this class rather than taken from a constants
        // class.
        StringBuffer requestUrl = new StringBuffer(UrlConfig.USER_DOMAIN);
        requestUrl.append("/user/getRoleAuthorityList.tk");
        return requestUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8728,
                        new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The version is read through AppContext's config and client info each time the body is
        // built. A null anywhere in that chain throws NullPointerException here, outside any try
        // block.
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        NameValuePair firstParam = new BasicNameValuePair("version",
                AppContext.getInstance().getAppConfig().getClientInfo().getVersion());
        requestParams.add(firstParam);
        return requestParams;
    }

    /**
     * Calls super first, then parses the JSONObject directly with JsonUtils. A non-null model
     * becomes a success result. A null model or any exception becomes a failure result with no
     * report.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{response},
                        this,
                        changeQuickRedirect,
                        false,
                        8729,
                        new Class[]{ JSONObject.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(response);
        SuningNetResult result = null;
        try {
            PSCPermissionResp model = JsonUtils.fromJson(response, PSCPermissionResp.class);
            if (model != null) {
                result = new BasicNetResult(true, model);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    /**
     * Unless replaced, this lets the base class see the error and returns a failure result built
     * without a message argument.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{error},
                        this,
                        changeQuickRedirect,
                        false,
                        8730,
                        new Class[]{ SuningNetError.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }

}
