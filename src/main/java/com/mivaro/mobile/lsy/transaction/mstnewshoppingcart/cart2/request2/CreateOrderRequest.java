/*
 * Submits the cart as an order and parses the reply as a CartQueryBean. The caller sets the form
 * body with setParams first. The response handler then wraps whatever bean was parsed.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartQueryBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Function:下单接口
 *
 */
public class CreateOrderRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setParams is called; getRequestBody passes it on unchanged.
     */
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setParams(List<NameValuePair> value) {
        this.requestBody = value;
    }

    @Override
    public String getUrl() {
        // Robust patch hook: a registered patch returns the URL and the local build below is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23590, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The path is appended with no separator added, so the URL is BASE_URL directly followed
        // by the path.
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        urlPrefix.append("pos-cart/cloudCartTwo/createOrder.tk");
        return urlPrefix.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23591, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetResponse(response);
        try {
            CartQueryBean resp = JsonUtils.fromJson(response, CartQueryBean.class);
            // Unlike the other cart requests in this package, no response code is checked here. A
            // reply whose code is, say, "E500" still parses to a non-null bean and comes back as
            // success, so callers must inspect the bean's own fields.
            if (resp != null) {
                return new BasicNetResult(true, resp);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Parse failures are printed with printStackTrace and become a failure result without
            // a bean.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23592, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Transport errors go to the base handler first and then always produce a bare failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

}
