/*
 * Sends a set of order numbers, passed as one string, to the order service. The base host is
 * UrlConfig.ORDER_API_HOST rather than API_HOST, with the path from UrlConstants.ORDER_NOS_PATH.
 * setOrderNos must be called before the request runs, because its value becomes the single
 * orderNos parameter. Both the response and error callbacks pass their input to the parent first
 * and then return BasicNetResult(false). The JSON body is therefore never read, and no payload
 * reaches the caller.
 */
package com.mivaro.mobile.user.payment.request;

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
import com.mivaro.mobile.user.common.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 按订单号集合发起请求
 *
 */
public class OrderNosRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public int getMethod() {
        // Method code 0, matching the coupon queries.
        return 0;
    }

    /**
     * Declared after getMethod but used only by getRequestBody; it stays null until setOrderNos is
     * called.
     */
    private String orderNos;

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37310, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses the order host, not API_HOST, so only ORDER_API_HOST and ORDER_NOS_PATH decide this
        // endpoint.
        StringBuffer sb = new StringBuffer(UrlConfig.ORDER_API_HOST);
        sb.append(UrlConstants.ORDER_NOS_PATH);
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37311, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // The whole string goes into one pair; nothing here splits or checks it, so any combining
        // of several numbers is left to the caller.
        params.add(new BasicNameValuePair("orderNos", this.orderNos));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 37312, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult netResult = super.onNetResponse(jsonObject);
        // The parent's result is discarded and replaced with a failure, whatever the JSON
        // contains.
        netResult = new BasicNetResult(false);
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 37313, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult result = super.onNetErrorResponse(error);
        // As in the response callback, the outcome is BasicNetResult(false) with no error detail.
        result = new BasicNetResult(false);
        return result;
    }
}
