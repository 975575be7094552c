/*
 * Fetches the detail of one issued invoice from the invoice host. It sends the invoice number and
 * serial number given to the constructor, plus the signed-in merchant's customer number.
 * getRequestBody reads the two constructor fields and the user info at call time, so user info
 * must be available when the body is built. The JSON reply is converted to a
 * PSCInvoiceResultDetailResp and wrapped as a success only when its code is "000000". Any parse
 * exception or network error yields a failure result. Every override first lets PatchProxy.proxy
 * answer through the shared static changeQuickRedirect and returns that answer when isSupported is
 * true.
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发票详情请求类
 */
public class InvoiceResultDetailRequest extends BaseNetRequest {

    /**
     * Static and shared by all instances, and it is passed to PatchProxy.proxy in each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both identifiers are stored as given and sent unchanged, with no null or empty check here.
     */
    private String invoiceSn;
    private String invoiceSerialNo;

    public InvoiceResultDetailRequest(String invoiceSn, String invoiceSerialNo) {
        super();
        this.invoiceSn = invoiceSn;
        this.invoiceSerialNo = invoiceSerialNo;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21522,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // append adds no separator, so AppConfig.INVOICE_HOST and SalesApi.INVOICE_RESULT_DETAIL
        // must join directly into a valid address.
        StringBuffer url = new StringBuffer(AppConfig.INVOICE_HOST).append(SalesApi.INVOICE_RESULT_DETAIL);
        return url.toString();
    }

    @Override
    public int getMethod() {
        // Returns 0, the same value as the other requests in this package that use
        // AppConfig.INVOICE_HOST.
        return 0;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21523,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> mPostparams = new ArrayList<>();
        // The chain dereferences each step, so a null user service or user info throws
        // NullPointerException here instead of sending the request.
        mPostparams.add(new BasicNameValuePair("merchantCustNo",
                AppContext.getInstance().getUserService().getUserInfo().getMerchantCustNo()));
        // The parameters are added in the order merchantCustNo, invoiceSn, invoiceSerialNo, and a
        // null field is passed through as a null value.
        mPostparams.add(new BasicNameValuePair("invoiceSn", invoiceSn));
        mPostparams.add(new BasicNameValuePair("invoiceSerialNo", invoiceSerialNo));
        return mPostparams;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                21524, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        try {
            PSCInvoiceResultDetailResp resp = GsonHelper
                    .toType(jsonObject, PSCInvoiceResultDetailResp.class);
            // Example: a reply whose code is "000000" yields BasicNetResult(true, resp), while any
            // other code or a null conversion yields BasicNetResult(false) with no payload.
            return resp != null ?
                    ("000000".equals(resp.getCode()) ?
                            new BasicNetResult(true,resp) : new BasicNetResult(false))
                    : new BasicNetResult(false);
        } catch (Exception e) {
            // A conversion failure is only printed, and control reaches the failure result after
            // the catch.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                21525, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Network errors go to the base class first, then always produce a failure result without
        // data.
        return new BasicNetResult(false);
    }
}
