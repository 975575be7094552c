/*
 * Requests invoice information for a given invoice type from the invoice host, sending that type
 * and the signed-in merchant's customer number. The address and parameters are the same as those
 * built by TaxInvoiceRequest, but the reply is parsed into a PSCCommonInvoiceResp. onNetResponse
 * hands the raw reply to the base class first. It then returns success with the parsed response
 * only when the code is "000000", and failure otherwise. Every override first gives
 * PatchProxy.proxy the chance to answer through the static changeQuickRedirect.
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发票请求类
 */
public class InvoiceTypeRequest extends BaseNetRequest {

    /**
     * Static, so all instances share it, and each method passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by the constructor and sent unchanged as the invoiceType parameter.
     */
    private String invoiceType;

    public InvoiceTypeRequest(String invoiceType) {
        super();
        this.invoiceType = invoiceType;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21514,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses the same path constant as TaxInvoiceRequest, and append joins host and path with no
        // separator.
        StringBuffer url = new StringBuffer(AppConfig.INVOICE_HOST).append(SalesApi.INVOICE_INFO);
        return url.toString();
    }

    @Override
    public int getMethod() {
        // Returns 0, the same value as the other requests here that use AppConfig.INVOICE_HOST.
        return 0;
    }

    /**
     * 获取请求体参数
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21515,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> mPostparams = new ArrayList<>();
        // Reads the merchant customer number at the moment the body is built, and a null link
        // anywhere in this chain throws NullPointerException.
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
                21516, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(jsonObject);
        try {
            PSCCommonInvoiceResp resp = GsonHelper
                    .toType(jsonObject, PSCCommonInvoiceResp.class);
            // Example: code "000000" returns success carrying the PSCCommonInvoiceResp, while code
            // "999999" or a null resp returns failure with no payload.
            return resp != null ?
                    ("000000".equals(resp.getCode()) ?
                            new BasicNetResult(true,resp) : new BasicNetResult(false))
                    : new BasicNetResult(false);
        } catch (Exception e) {
            // Parse exceptions are printed and swallowed, so callers see only the failure result
            // below.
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
                21517, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // After the base class handles the error, the caller always receives a failure result with
        // no data.
        return new BasicNetResult(false);
    }
}
