/*
 * Loads the logged-in merchant's paid service orders, either those still to invoice or those
 * already invoiced, chosen by the query type given at construction. The type picks both the
 * endpoint and the queryInvoiceType parameter, so one instance serves one list. Answers are
 * converted into PSCInvoiceServiceMainResp and wrapped in a BasicNetResult. A null conversion or a
 * network error gives failure.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPaths;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's paid service orders: those to invoice (query type "1") or those invoiced ("2").
 */
public class ServiceInvoiceListRequest extends BaseNetRequest {
    public static final String TYPE_TO_INVOICE = "1";
    public static final String TYPE_INVOICED = "2";

    /**
     * Sent unchanged as the queryInvoiceType parameter, whatever its value, while the endpoint
     * choice below only tests it against TYPE_INVOICED.
     */
    private final String queryInvoiceType;

    public ServiceInvoiceListRequest(String queryInvoiceType) {
        this.queryInvoiceType = queryInvoiceType;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Only an exact "2" switches to the records endpoint; for example "1", an unknown "3" or
        // null all go to the list endpoint.
        return AppConfig.baseUrlService + (TYPE_INVOICED.equals(queryInvoiceType)
                ? SalesApiPaths.SERVICE_INVOICE_RECORDS : SalesApiPaths.SERVICE_INVOICE_LIST);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The merchant number is read from the current user when the body is built, so it reflects
        // whoever is logged in at sending time.
        params.add(new BasicNameValuePair("merchantCustNo",
                AppContext.getInstance().getUserService().getUserInfo().getMerchantCustNo()));
        // The payment status is the same "2" for both query types; only queryInvoiceType varies
        // between the two lists.
        params.add(new BasicNameValuePair("paymentStatus", "2"));
        params.add(new BasicNameValuePair("queryInvoiceType", queryInvoiceType));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        PSCInvoiceServiceMainResp resp = GsonHelper.toType(jsonObject, PSCInvoiceServiceMainResp.class);
        return resp == null ? new BasicNetResult(false) : new BasicNetResult(true, resp);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // A network error yields a failure without data, the same result as an answer that does
        // not convert.
        return new BasicNetResult(false);
    }
}
