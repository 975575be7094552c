/*
 * Requests tax invoice information for a given invoice type from the invoice host, sending that
 * type and the signed-in merchant's customer number. The address and parameters match
 * InvoiceTypeRequest, and only the parsed type differs: the reply becomes a PSCTaxInvoiceResp.
 * onNetResponse lets the base class see the raw reply, then returns success with the parsed
 * response only for the code "000000". Parse exceptions and network errors produce a failure
 * result. Each override first offers its call to PatchProxy.proxy with the shared static
 * changeQuickRedirect and returns the proxy's result when isSupported is true.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.api.SalesApi;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发票请求类
 */
public class TaxInvoiceRequest extends BaseNetRequest {

    /**
     * Shared by all instances because it is static, and each method hands it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as given by the constructor and sent unchanged as the invoiceType parameter.
     */
    private String invoiceType;

    public TaxInvoiceRequest(String invoiceType) {
        super();
        this.invoiceType = invoiceType;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21526,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same address as InvoiceTypeRequest, since append concatenates AppConfig.INVOICE_HOST and
        // SalesApi.INVOICE_INFO directly.
        StringBuffer url = new StringBuffer(AppConfig.INVOICE_HOST).append(SalesApi.INVOICE_INFO);
        return url.toString();
    }

    @Override
    public int getMethod() {
        // Returns 0, matching the other requests here that use AppConfig.INVOICE_HOST.
        return 0;
    }

    /**
     * 获取请求体参数
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21527,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> mPostparams = new ArrayList<>();
        // The merchant number is read when the body is built, and a null user service or user info
        // makes this chain throw NullPointerException.
        mPostparams.add(new BasicNameValuePair("merchantCustNo",
                AppContext.getInstance().getUserService().getUserInfo().getMerchantCustNo()));
        mPostparams.add(new BasicNameValuePair("invoiceType", invoiceType));
        return mPostparams;
    }

    /**
     * 结果回调
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                21528, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(jsonObject);
        try {
            PSCTaxInvoiceResp resp = GsonHelper
                    .toType(jsonObject, PSCTaxInvoiceResp.class);
            // Example: code "000000" gives BasicNetResult(true, resp), while any other code or a
            // null conversion gives BasicNetResult(false) without data.
            return resp != null ?
                    ("000000".equals(resp.getCode()) ?
                            new BasicNetResult(true,resp) : new BasicNetResult(false))
                    : new BasicNetResult(false);
        } catch (Exception e) {
            // An exception during conversion is printed, then execution reaches the failure result
            // after the catch.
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
                21529, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Every network error ends as a failure result with no payload after the base class has
        // handled it.
        return new BasicNetResult(false);
    }
}
