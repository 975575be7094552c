/*
 * Fetches the cart info. Parameters come ready-made from setParams, and the reply is parsed into
 * CartInfoResponse, whose info field holds a CartBlock. Only the code "000000" yields a successful
 * BasicNetResult; other codes, parse exceptions and network errors all give a failed one. getUrl,
 * onNetResponse and onNetErrorResponse each check the Robust PatchProxy before running their own
 * code.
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

public class CartInfoRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NameValuePair> params;

    /**
     * The list is kept by reference and sent unchanged. If setParams is not called first, the body
     * is null.
     */
    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        // Method code for BaseNetRequest, the same 0 that CartAddressRequest uses.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23189, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // BASE_URL and the path are concatenated directly, so BASE_URL must supply any slash
        // between them.
        return new StringBuffer(UrlConfig.BASE_URL)
                .append("pos-cart/cloudCartOne/getCartOneInfo.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23190, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The raw JSON goes to the base class before it is parsed here.
        super.onNetResponse(json);
        try {
            com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartInfoResponse response = JsonUtils.fromJson(json, com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartInfoResponse.class);
            BasicNetResult netResult = null;
            // A reply is a success only if its code is exactly "000000". With any other code, or a
            // null parse result, the result is failed but still carries whatever response was
            // parsed.
            if (response != null && "000000".equals(response.getCode())) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
            return netResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a parse exception; the failed result carries no response object.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23191, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The error is passed to the base class, and then a failed result with no payload is
        // returned.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
