/*
 * Fetches the detail of one invoice identified by invoiceSn. The URL is the order API host joined
 * with the invoice-record-detail path, and the body sends the logged-in customer number with that
 * invoiceSn. A JSON reply is turned into a PSCInvoiceResultDetailResp by Gson and wrapped as a
 * successful result only when its code is "000000". Parse failures, other codes and network errors
 * all come back as a plain failed result without a payload.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceResultDetailRequest extends BaseJsonTask {
    /**
     * Passed through unchanged as the "invoiceSn" parameter; it is not checked for null or empty
     * here.
     */
    private String invoiceSn;

    public InvoiceResultDetailRequest(String invoiceSn) {
        super();
        this.invoiceSn = invoiceSn;
    }

    @Override
    public int getMethod() {
        // Returns 0, whereas SubmitTaxInvoiceRequest in this package returns 1.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.ORDER_API_HOST);
        urlBuffer.append(ApiUrls.getOrderInvoiceRecordsDetail);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The customer number is read from AuthorityPreferences each time the body is built, not
        // when the request is constructed.
        params.add(new BasicNameValuePair("merchantCustNo", AuthorityPreferences.getCustomerNumber()));
        params.add(new BasicNameValuePair("invoiceSn", invoiceSn));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the reply arrives as a JSONObject; any other type throws
        // ClassCastException here, outside the try block in handleResponse.
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        BasicNetResult basicNetResult = null;
        try {
            // The parsed bean becomes the success payload, so callers read the invoice detail from
            // the result rather than from the raw JSON.
            PSCInvoiceResultDetailResp response = GsonHelper.toType(jsonObject, PSCInvoiceResultDetailResp.class);
            if (response != null) {
                if ("000000".equals(response.getCode())) {
                    basicNetResult = new BasicNetResult(true, response);
                } else {
                    basicNetResult = new BasicNetResult(false);
                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Any parse exception is logged and collapses into the same failed result as a bad
            // code, so callers cannot tell the two apart.
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Runs the parent's error handling first, then discards the error details and reports only
        // failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
