/*
 * Sends a GET with no parameters to the withhold settings path under UrlConfig.BASE_URL and turns
 * the JSON reply into a WithHoldSettingResponseBean. getMethod, getUrl and getRequestBody describe
 * the call, while onNetResponse and onNetErrorResponse turn its outcome into a BasicNetResult. A
 * parsed bean gives a successful result carrying it, a null bean or a parse exception gives a
 * failed one, and a network error gives a result holding the error's message.
 */
package com.mivaro.mobile.user.withhold.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * <p>
 * CLASS:    查询免密设置
 * </p>
 */
public class QuerySettingRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // When a Robust patch is registered for this method, PatchProxy hands back its value and
        // the URL below is not built; the same guard opens every method here except getMethod.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38361,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.BASE_URL + UrlConstants.WITHHOLD_SETTING_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38362,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // A fresh empty list: the settings query sends no parameters.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38363,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base handler runs first; parsing below works on the same JSON object independently
        // of it.
        super.onNetResponse(result);
        try {
            WithHoldSettingResponseBean netBean = JsonUtils.parseObject(result, WithHoldSettingResponseBean.class);
            // The bean's own response fields are not checked here, so a reply that parses but
            // reports an error still comes back as success with the bean attached.
            return netBean != null ? new BasicNetResult(true, netBean) : new BasicNetResult(false);
        } catch (Exception e) {
            // Parse failures are printed and turned into a failed result without a message, so no
            // exception reaches the caller.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38364,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Runs the base handler, then passes the error's message into the result so the caller
        // gets text rather than a bare failure.
        return new BasicNetResult(error.getMessage());
    }

}
