/*
 * Sends the order-auth request with parameters supplied through setParams. It parses the reply as
 * a plain BaseRespBean, so no payload beyond the base fields is available. Unlike the other cart
 * requests, success is decided by BaseRespBean.isSuccess() rather than by comparing the code here.
 * Parse exceptions and network errors produce a failed BasicNetResult with no response attached.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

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

import java.util.List;

import org.json.JSONObject;

public class OrderAuthRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NameValuePair> params;

    /**
     * The list is stored by reference and returned unchanged by getRequestBody. Without this call
     * the body is null.
     */
    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        // Method code for BaseNetRequest, the same 1 that ApplyAuthRequest returns.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23183, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The path is appended to BASE_URL with no separator in between.
        return new StringBuffer(UrlConfig.BASE_URL)
                .append("pos-cart/cloudCartOne/orderAuth.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23184, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class handles the raw JSON before it is parsed here.
        super.onNetResponse(json);
        try {
            BaseRespBean response = JsonUtils.fromJson(json, BaseRespBean.class);
            BasicNetResult netResult;
            // Success depends on isSuccess() in BaseRespBean rather than on the "000000"
            // comparison used by the other cart requests. A null parse result also takes the
            // failing branch.
            if (response != null && response.isSuccess()) {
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23185, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class is notified of the network error, and then a failed result with no
        // payload is returned.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
