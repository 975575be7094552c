/*
 * Asks for the detail of one issued invoice, identified by its invoice number and serial number,
 * for the current merchant customer. The reply is parsed into PSCInvoiceResultDetailResp and
 * wrapped in a success result only when its code is "000000". Transport errors, other codes and
 * parse exceptions all produce a failed result without a payload.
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
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 开票详情
 */

public class InvoiceDetailRequest extends BaseJsonTask {
    private String invoiceSn;       // 开票单号
    private String invoiceSerialNo; // 开票流水号

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The reply must be a JSONObject; any other type fails this cast before the try block
        // below.
        return handleResponse((JSONObject) response);
    }

    public InvoiceDetailRequest(String sn, String no) {
        invoiceSn = sn;
        invoiceSerialNo = no;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer mUrl = new StringBuffer(AppConfig.BASE_URL);
        // The URL is the base address plus the invoice-records-detail path.
        mUrl.append(ApiUrls.getOrderInvoiceRecordsDetail);
        return mUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The merchant customer number is read from the current user when the body is built; both
        // invoice identifiers are sent as given to the constructor.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("invoiceSn", invoiceSn));
        params.add(new BasicNameValuePair("invoiceSerialNo", invoiceSerialNo));
        return params;
    }


    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        BasicNetResult result;
        try {
            PSCInvoiceResultDetailResp resultDetailResp = GsonHelper.toType(response, PSCInvoiceResultDetailResp.class);
            if (resultDetailResp != null) {
                // Only "000000" yields success with the parsed bean; a null parse, another code or
                // an exception all give a failed result.
                if ("000000".equals(resultDetailResp.getCode())) {
                    result = new BasicNetResult(true, resultDetailResp);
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
