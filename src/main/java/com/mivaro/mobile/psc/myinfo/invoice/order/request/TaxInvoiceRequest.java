/*
 * Requests the same invoice-detail endpoint as the common invoice request, but parses the reply
 * into PSCTaxInvoiceResp. The invoice type given to the constructor and the current merchant
 * customer number form the body. Replies become a success result only for code "000000", and
 * transport errors become a plain failure.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 增值税发票
 */

public class TaxInvoiceRequest extends BaseJsonTask {
    private String invoiceType;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // A non-JSONObject reply fails this cast outside the try block of handleResponse.
        return handleResponse((JSONObject) response);
    }

    public TaxInvoiceRequest(String type) {
        invoiceType = type;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer mUrl = new StringBuffer(AppConfig.BASE_URL);
        // This is the same path as CommonInvoiceRequest; the invoiceType parameter is what
        // distinguishes the two requests.
        mUrl.append(ApiUrls.getOrderInvoiceDetail);
        return mUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The customer number is fetched fresh from the current user for each body build.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        return params;
    }


    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        try {
            PSCTaxInvoiceResp taxInvoiceResp = GsonHelper.toType(response, PSCTaxInvoiceResp.class);
            BasicNetResult result;
            if (taxInvoiceResp != null) {
                // Success requires code "000000"; any other outcome, including a parse exception,
                // returns a failed result with no bean.
                if ("000000".equals(taxInvoiceResp.getCode())) {
                    result = new BasicNetResult(true, taxInvoiceResp);
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
