/*
 * Fetches signing information with a GET to the sign-info path and parses the reply into a
 * WithHoldSignInfoResponseBean. It takes no constructor input: getRequestBody builds its three
 * parameters on every call, reading the appToken from DeviceInfoUtil2.getDfpToken() each time and
 * adding a fixed terminal value and a fixed returnUrl. A non-null parsed bean yields a successful
 * BasicNetResult, a null bean or a parse failure a failed one without a message, and a network
 * error a result holding its message.
 */
package com.mivaro.mobile.user.withhold.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.withhold.bean.WithHoldSignInfoResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * <p>
 * CLASS:      签约
 * </p>
 */
public class SignInfoRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // A registered Robust patch overrides the URL here; otherwise the sign-info path is
        // appended to the base URL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38365,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UrlConfig.BASE_URL + UrlConstants.WITHHOLD_SIGN_INFO_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38366,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // Read on each call rather than stored, so a token that changes between requests is picked
        // up; it is passed on without a null check.
        String appToken = DeviceInfoUtil2.getDfpToken();
        nameValuePairs.add(new BasicNameValuePair("appToken", appToken));
        // Both values are literals shared by every instance; editing them changes what every sign
        // request sends, and the return URL travels as a plain parameter value.
        nameValuePairs.add(new BasicNameValuePair("terminal", "13"));
        nameValuePairs.add(new BasicNameValuePair("returnUrl", "psclocation://www.shop.example?routeCode=1010"));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38367,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(result);
        try {
            // The parsed bean is attached without checking its own response fields, so a reply
            // that parses counts as success.
            WithHoldSignInfoResponseBean netBean = JsonUtils.parseObject(result, WithHoldSignInfoResponseBean.class);
            return netBean != null ? new BasicNetResult(true, netBean) : new BasicNetResult(false);
        } catch (Exception e) {
            // A parse exception is printed and reported as a failed result without a message.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38368,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // The base handler runs first, then the network error's message goes into the result.
        return new BasicNetResult(error.getMessage());
    }

}
