/*
 * Requests service-order invoice records for the signed-in customer from the service base URL,
 * sending only the customer number and two fixed filter literals. It shares
 * PSCInvoiceServiceMainResp with InvoiceServiceMainRequest and applies the same acceptance rule. A
 * parsed reply with non-null data and code "000000" yields a successful BasicNetResult holding it.
 * Every other outcome yields a failed one without payload.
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
 * 服务单开票查询（queryInvoiceType = 2）
 */
public class InvoiceServiceSecondaryRequest extends BaseJsonTask {


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuilder requestURL = new StringBuilder();
        // The records endpoint is joined to the service base URL with no separator, so the
        // constants supply any slash.
        requestURL.append(AppConfig.baseUrlService);
        requestURL.append(ApiUrls.getServiceInvoiceRecords);
        return requestURL.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The customer number comes from the user signed in when the body is built.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "2"));
        // This literal is the only body value that differs from InvoiceServiceMainRequest;
        // paymentStatus is the same "2".
        params.add(new BasicNameValuePair("queryInvoiceType", "2"));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        SuningNetResult result = null;
        try {
            PSCInvoiceServiceMainResp resp = GsonHelper.toType(json, PSCInvoiceServiceMainResp.class);
            // Data must be present and the code must equal "000000". For example, code "000000"
            // with null data still fails.
            if (resp != null && resp.getData() != null) {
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
        // The JSONObject cast is unguarded, so an unexpected reply type throws here rather than
        // producing a failed result.
        return handleResponse((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // After the base class handles the error, callers get a failed result that carries no
        // error details.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }


}
