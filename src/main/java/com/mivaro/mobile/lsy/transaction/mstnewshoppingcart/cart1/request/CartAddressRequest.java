/*
 * Fetches the cart address. The caller supplies ready-made name/value parameters through
 * setParams, and the reply is parsed into CartAddressResponse, which counts as a success only when
 * its code is "000000". Parse exceptions and network errors both produce a failed BasicNetResult
 * with no response attached. Apart from getMethod, setParams and getRequestBody, each method first
 * consults the Robust PatchProxy.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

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

import java.util.List;

import org.json.JSONObject;

public class CartAddressRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NameValuePair> params;

    /**
     * The list is stored by reference and later sent as it is. If setParams is never called,
     * getRequestBody returns null.
     */
    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        // Method code for BaseNetRequest; it differs from the 1 returned by ApplyAuthRequest and
        // OrderAuthRequest.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23186, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The path is appended straight after BASE_URL, with no separator inserted.
        return new StringBuffer(UrlConfig.BASE_URL)
                .append("pos-cart/cloudCartOne/getCartOneAddress.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns the caller's own list, so a change to that list before sending also changes this
        // body.
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23187, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class handles the raw JSON before this method parses it.
        super.onNetResponse(json);
        try {
            com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAddressResponse response = JsonUtils.fromJson(json, com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAddressResponse.class);
            BasicNetResult netResult = null;
            // The success rule is an exact match on the code "000000". On failure the parsed
            // response is still passed on, so callers can read its code; a null parse result also
            // lands in the failing branch.
            if (response != null && "000000".equals(response.getCode())) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
            return netResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a parse exception leads here, giving a failed result with no response object.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23188, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class is told of the network error, and then a failed result with no payload is
        // returned.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
