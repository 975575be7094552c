/*
 * Asks the sales host whether an invoice can be issued, sending no parameters, and turns the JSON
 * reply into a success or failure result. Each override first offers its call to PatchProxy.proxy
 * with the static changeQuickRedirect. When the proxy reports isSupported, its result is returned
 * and the method body is skipped. Otherwise getUrl joins AppConfig.SALES_HOST with
 * SalesApi.INVOICE_ABLE. onNetResponse maps the reply to a PSCInvoiceAbleResp and succeeds only
 * when its code equals "000000".
 */
package com.mivaro.mobile.lsy.sales.invoice.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.api.SalesApi;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceAbleResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 是否可开发票请求类
 */
public class InvoiceAbleRequest extends BaseNetRequest {

    /**
     * The field is static, so every instance of this request shares it, and each method passes it
     * to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21518,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // append adds no separator, so the host and the path constant together must already form
        // the full address.
        StringBuffer url = new StringBuffer(AppConfig.SALES_HOST).append(SalesApi.INVOICE_ABLE);
        return url.toString();
    }

    @Override
    public int getMethod() {
        // Returns 1, while the other invoice requests in this package return 0.
        return 1;
    }

    /**
     * 获取请求体参数
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21519,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // No parameters are sent, and the list is returned empty rather than null.
        List<NameValuePair> mPostparams = new ArrayList<>();

        return mPostparams;
    }

    /**
     * 结果回调
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                21520, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base class sees the raw reply before it is parsed here.
        super.onNetResponse(jsonObject);
        try {
            PSCInvoiceAbleResp resp = GsonHelper
                    .toType(jsonObject, PSCInvoiceAbleResp.class);
            // Example: a code of "000000" gives a success result carrying resp, while a code such
            // as "100001" or a null resp gives a failure result with no payload.
            return resp != null ?
                    ("000000".equals(resp.getCode()) ?
                            new BasicNetResult(true,resp) : new BasicNetResult(false))
                    : new BasicNetResult(false);
        } catch (Exception e) {
            // Any exception thrown while converting or reading the code is printed and falls
            // through to the failure result below.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    /**
     * 网络错误回调
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                21521, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Every network error becomes a failure result with no payload once the base class has
        // handled it.
        return new BasicNetResult(false);
    }
}
