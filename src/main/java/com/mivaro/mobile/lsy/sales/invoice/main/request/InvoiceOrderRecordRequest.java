/*
 * Fetches one page of the current store's invoice records from the invoice domain, filtered by the
 * order number and date range carried in the wrapped query bean. The transport asks this request
 * for its method, URL and body. It then hands a parsed JSON answer to onNetResponse, or a network
 * failure to onNetErrorResponse. Both return a BasicNetResult, which is successful only when the
 * answer converts into a non-null PSCInvoiceOrderMainRecordResp.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPaths;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the store's invoice records, by order number and invoicing dates.
 */
public class InvoiceOrderRecordRequest extends BaseNetRequest {

    /**
     * The query bean is held as given and read only when the body is built, so changes made to it
     * before sending still reach the server.
     */
    private final PSCInvoiceOrderMainRecordReq req;

    public InvoiceOrderRecordRequest(PSCInvoiceOrderMainRecordReq req) {
        this.req = req;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.INVOICE_DOMAIN + SalesApiPaths.ORDER_INVOICE_RECORDS;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // A missing store info still sends the storeCode key, with an empty value, instead of
        // dropping the key or throwing.
        params.add(new BasicNameValuePair("storeCode", storeInfo == null ? "" : storeInfo.getStoreCode()));
        params.add(new BasicNameValuePair("orderNo", req.getOrderNo()));
        params.add(new BasicNameValuePair("startDate", req.getStartDate()));
        params.add(new BasicNameValuePair("endDate", req.getEndDate()));
        // Each instance sends exactly one page number, so every page of records needs a request of
        // its own.
        params.add(new BasicNameValuePair("pageNum", req.getCurrentPageNum()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // The base handling runs first, then the answer is converted; a conversion that yields
        // null is reported as a failure with no data.
        super.onNetResponse(jsonObject);
        PSCInvoiceOrderMainRecordResp resp = GsonHelper.toType(jsonObject, PSCInvoiceOrderMainRecordResp.class);
        return resp == null ? new BasicNetResult(false) : new BasicNetResult(true, resp);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Every network error becomes a plain failure without data, so callers cannot tell it
        // apart from an unconvertible answer.
        return new BasicNetResult(false);
    }
}
