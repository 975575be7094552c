/*
 * Deletes a device IMEI from the cart and reports success only when the reply code is "000000".
 * The caller provides the whole form body through setParams. The class adds no fields of its own,
 * so the keys sent are exactly the ones the caller chose.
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
 * Function:删除IMEI
 *
 */
public class DeleteImeiRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a reference to the caller's body list, not a copy; it is null until setParams runs.
     */
    private List<NameValuePair> requestBody;


    @Override
    public int getMethod() {
        // Returns 1, the same value as the other write requests in this package.
        return 1;
    }

    public void setParams(List<NameValuePair> value) {
        this.requestBody = value;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23576, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        urlPrefix.append("pos-cart/cloudCartTwo/deleteImei.tk");
        return urlPrefix.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns null if setParams was never called.
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // If a Robust patch is registered, its result replaces the parsing below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23577, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // The base handler sees the raw reply before it is parsed here.
        super.onNetResponse(response);
        try {
            BaseRespBean resp = JsonUtils.fromJson(response, BaseRespBean.class);
            // The constant comes first in equals, so a null code simply fails the test. A parsed
            // bean with the wrong code is still attached to the failed result.
            if (resp != null && "000000".equals(resp.getCode())) {
                return new BasicNetResult(true, resp);
            } else {
                return new BasicNetResult(false, resp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23578, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Network errors carry no bean: the result is a plain failure after the base handler runs.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

}
