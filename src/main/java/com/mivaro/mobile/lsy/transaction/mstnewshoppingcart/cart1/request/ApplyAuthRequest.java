/*
 * Sends the apply-auth request. setApplyBean supplies the payload, getRequestBody turns it into a
 * single JSON form field, and onNetResponse parses the reply into ApplyAuthResponse. A reply
 * counts as a success only when its code equals "000000"; a parse exception or a network error
 * yields a failed BasicNetResult. getUrl, getRequestBody and both response handlers first ask the
 * Robust PatchProxy, and a supported patch result replaces the method body.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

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
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApplyAuthRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean applyBean;

    public void setApplyBean(com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean applyBean) {
        this.applyBean = applyBean;
    }

    @Override
    public int getMethod() {
        // Method code handed to BaseNetRequest. This request and OrderAuthRequest return 1, while
        // the address and info requests return 0.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23179, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // BASE_URL is joined to the path with no separator added, so any slash between the two
        // must come from BASE_URL.
        return new StringBuffer(UrlConfig.BASE_URL)
                .append("pos-cart/cloudCartOne/applyAuth.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23180, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // The bean is serialized at this moment. Call setApplyBean before the body is built,
        // because setter calls made afterwards are not included in the content sent.
        params.add(new BasicNameValuePair("content", JsonUtils.toJson(applyBean)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23181, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class sees the raw JSON before it is parsed here.
        super.onNetResponse(json);
        try {
            com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyAuthResponse response = JsonUtils.fromJson(json, com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyAuthResponse.class);
            BasicNetResult netResult = null;
            // The literal is the receiver of equals, so a null code simply fails the test. On any
            // other code the parsed response is still attached to the failed result for callers to
            // inspect. A null response also takes the else branch and carries a null payload.
            if (response != null && "000000".equals(response.getCode())) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
            return netResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw an exception; this failed result carries no response
        // object.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23182, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The network error goes to the base class first. This method then returns a failed result
        // with no payload, the same shape as a parse failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
