/*
 * Sends a salesman change for the cart to the cart service and turns its JSON reply into a
 * BasicNetResult. The caller fills the form body with setParams before the request runs. getUrl
 * and getRequestBody then supply the endpoint and body, and onNetResponse or onNetErrorResponse
 * builds the result. Each overridden method with a PatchProxy call first lets a registered Robust
 * patch replace it.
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

public class ChangeSalesmanRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Body supplied by the caller; it stays null until setParams runs, and getRequestBody returns
     * it as is.
     */
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        // Returns 1, the same value as the other cart write requests in this package; the employee
        // list query returns 0.
        return 1;
    }

    public void setParams(List<NameValuePair> value) {
        this.requestBody = value;
    }

    @Override
    public String getUrl() {
        // When a Robust patch is registered for this method, PatchProxy hands back the patch's
        // result and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23573, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        urlPrefix.append("pos-cart/cloudCartTwo/changeSaleman.tk");
        return urlPrefix.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23574, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetResponse(response);
        try {
            BaseRespBean resp = JsonUtils.fromJson(response, BaseRespBean.class);
            // Success needs both a parsed bean and the code "000000". Any other code still
            // attaches the bean to the failed result, so the caller gets the server's bean either
            // way; for example, code "E01" gives BasicNetResult(false, resp).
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23575, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

}
