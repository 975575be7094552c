/*
 * Sends a GET with no parameters to the withhold action path and reads the reply only as a
 * BaseRespBean. The class holds no request data besides the Robust hook field, so every call it
 * builds is the same. A parsed bean gives a successful BasicNetResult carrying it, a null bean or
 * a parse exception a failed one, and a network error a result holding the error's message. The
 * bean's own fields are not checked, so the caller decides whether the action succeeded.
 */
package com.mivaro.mobile.user.withhold.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.common.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WithHoldActionRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // A registered Robust patch overrides the URL here; otherwise the action path is appended
        // to the base URL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38353,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.BASE_URL + UrlConstants.WITHHOLD_ACTION_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38354,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // A fresh empty list on each call; the action request sends no parameters.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38355,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(result);
        try {
            // Only base response fields are parsed, so success here means the reply parsed, not
            // that the server reported the action done.
            BaseRespBean netBean = JsonUtils.parseObject(result, BaseRespBean.class);
            return netBean != null ? new BasicNetResult(true, netBean) : new BasicNetResult(false);
        } catch (Exception e) {
            // Malformed replies are printed and become a failed result without a message rather
            // than an exception.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38356,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // After the base handler, the network error's message is carried in the result for the
        // caller.
        return new BasicNetResult(error.getMessage());
    }

}
