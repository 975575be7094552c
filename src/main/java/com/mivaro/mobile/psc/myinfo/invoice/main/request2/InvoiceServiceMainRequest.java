/*
 * Requests service-order invoice data for the signed-in customer from the service base URL, with
 * paymentStatus fixed at "2". It takes no caller parameters, so each run asks for the same data
 * for whoever is signed in. Replies are mapped to PSCInvoiceServiceMainResp. They count as
 * successful only when they carry data and the code "000000". Anything else, including parse
 * errors and network errors, becomes a failed BasicNetResult with no payload.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.request2;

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
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务单开票查询（queryInvoiceType = 1）
 */
public class InvoiceServiceMainRequest extends BaseJsonTask {


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Uses baseUrlService rather than the order base URL used by the order requests.
        StringBuilder requestURL = new StringBuilder();
        requestURL.append(AppConfig.baseUrlService);
        requestURL.append(ApiUrls.getServiceInvoiceList);
        return requestURL.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The customer number is read from BridgeHub when the body is built and assumes a user is
        // present.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        // Both filters are literals and there are no setters, so changing the query means editing
        // this method.
        params.add(new BasicNameValuePair("paymentStatus", "2"));
        params.add(new BasicNameValuePair("queryInvoiceType", "1"));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        SuningNetResult result = null;
        try {
            PSCInvoiceServiceMainResp resp = GsonHelper.toType(json, PSCInvoiceServiceMainResp.class);
            // Both checks must pass. A reply with code "000000" but no data, or with data and any
            // other code, is reported as failure.
            if (resp != null&&resp.getData()!=null) {
                if ("000000".equals(resp.getCode())){
                    result = new BasicNetResult(true, resp);
                }else{
                    result = new BasicNetResult(false);
                }
                
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        // The cast happens before the try block in handleResponse, so a reply that is not a
        // JSONObject throws here.
        return handleResponse((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base class processes the error first; the caller receives only a failed result.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }


}
