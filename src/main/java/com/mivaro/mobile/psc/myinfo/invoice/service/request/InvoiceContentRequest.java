/*
 * Fetches the invoice content for one service order with a GET call and turns the reply into a
 * result. setOrderNo must be called before the task runs, since the order number is only read when
 * getRequestBody builds the parameters. handleResponse parses the JSON into a
 * PSCInvoiceServiceContentResp and returns it only on success. Parse errors and network errors
 * both collapse into a plain failed BasicNetResult with no message.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 类描述：开票内容接口
 * </p>
 */

public class InvoiceContentRequest extends BaseJsonTask {
    /**
     * Null until setOrderNo is called; sent as is, even when null.
     */
    private String orderNo;

    @Override
    public SuningNetResult onNetResponse(Object netResult) {
        return handleResponse((JSONObject) netResult);
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // Same invoice host as the commit request, with the detail path appended.
        return AppConfig.INVOICE_HOST + ApiUrls.getServiceInvoiceDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body holds the merchant customer number, read when the request is built, and the order number.
        List<NameValuePair> valueList = new ArrayList<>();
        valueList.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserService().getMerchantCustNo()));
        valueList.add(new BasicNameValuePair("orderNo", orderNo));
        return valueList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            // Success needs a parsed object, non-null data and code "000000". A reply with code
            // "000000" but no data still fails, and a successful result carries the whole parsed
            // response, not just its data.
            PSCInvoiceServiceContentResp contentResp = GsonHelper.toType(jsonObject, PSCInvoiceServiceContentResp.class);
            if (null != contentResp && null != contentResp.getData()) {
                if ("000000".equals(contentResp.getCode())) {
                    result = new BasicNetResult(true, contentResp);
                } else {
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
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors drop the error type and message; callers only see false.
        return new BasicNetResult(false);
    }
}
