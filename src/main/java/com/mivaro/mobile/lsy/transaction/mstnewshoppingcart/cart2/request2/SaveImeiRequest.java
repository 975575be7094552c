/*
 * Saves an IMEI against the cart using a form body built by the caller, and treats only the reply
 * code "000000" as success. setParams must run before the request is sent, because getRequestBody
 * simply returns the stored list.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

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

/**
 * Function:保存购物车IMEI
 *
 */
public class SaveImeiRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a reference to the caller's list, so any change the caller makes to it before sending
     * is what gets sent.
     */
    private List<NameValuePair> requestBody;


    @Override
    public int getMethod() {
        // Returns the same value as the other cart write requests; the staff list query returns 0.
        return 1;
    }

    public void setParams(List<NameValuePair> value) {
        this.requestBody = value;
    }

    @Override
    public String getUrl() {
        // Robust patch hook; a registered patch supplies the URL instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23570, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        // The path is appended straight after BASE_URL with no separator added.
        urlPrefix.append("pos-cart/cloudCartTwo/saveImei.tk");
        return urlPrefix.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23571, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetResponse(response);
        try {
            // JsonUtils maps the whole reply onto BaseRespBean; an exception thrown here is caught
            // below.
            BaseRespBean resp = JsonUtils.fromJson(response, BaseRespBean.class);
            // For example, code "000000" gives success with the bean. Code "IM01" gives a failure
            // that still carries the bean. A null bean gives a failure with null attached.
            if (resp != null && "000000".equals(resp.getCode())) {
                return new BasicNetResult(true, resp);
            } else {
                return new BasicNetResult(false, resp);
            }
        } catch (Exception e) {
            // Parse exceptions become a bare failure after the stack trace is printed.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23572, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetErrorResponse(error);
        // Every transport error becomes a failure with no bean; there is no retry or fallback.
        return new BasicNetResult(false);
    }

}
