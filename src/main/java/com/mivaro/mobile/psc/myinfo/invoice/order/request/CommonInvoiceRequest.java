/*
 * Fetches invoice details for the current merchant customer and a given invoice type, and turns
 * the JSON reply into a pass/fail result carrying a PSCCommonInvoiceResp. The overrides supply the
 * URL, method code and form parameters. A reply passes through onNetResponse into handleResponse,
 * while a transport error becomes a failed result.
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 申请发票
 */

public class CommonInvoiceRequest extends BaseJsonTask {
    private String invoiceType;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The reply must be a JSONObject; any other type fails this cast before handleResponse's
        // try block is reached.
        return handleResponse((JSONObject) response);
    }

    public CommonInvoiceRequest(String type) {
        invoiceType = type;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The URL is the base address plus the order-invoice-detail path. TaxInvoiceRequest builds
        // the same URL and differs only in the bean it parses the reply into.
        StringBuffer mUrl = new StringBuffer(AppConfig.BASE_URL);
        mUrl.append(ApiUrls.getOrderInvoiceDetail);
        return mUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The merchant customer number is looked up from the current user each time the body is
        // built.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        return params;
    }


    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        try {
            PSCCommonInvoiceResp commonInvoiceResp = GsonHelper.toType(response, PSCCommonInvoiceResp.class);
            BasicNetResult result;
            if (commonInvoiceResp != null) {
                // Only the code "000000" counts as success, and only then is the parsed bean
                // attached. Any other code, a null parse or a parse exception yields a failed
                // result with no payload.
                if ("000000".equals(commonInvoiceResp.getCode())) {
                    result = new BasicNetResult(true, commonInvoiceResp);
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
        // After the base error handling runs, callers receive only a failed result, without the
        // error detail.
        return new BasicNetResult(false);
    }
}
