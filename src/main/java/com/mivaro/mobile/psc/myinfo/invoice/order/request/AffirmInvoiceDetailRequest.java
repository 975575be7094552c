/*
 * Task that fetches the confirmation details shown before an order invoice is issued, sending the
 * invoice type and a comma-joined list of order item numbers. The JSON reply is parsed with
 * GsonHelper into PSCAffirmInvoiceDetailRespNew and reported as success only when its code is
 * "000000". Parse errors, other codes and network errors all become a bare failure with no data or
 * message.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单开票-确认开票信息 type:0-普票 1-专票
 */

public class AffirmInvoiceDetailRequest extends BaseJsonTask {

    private String invoiceType;
    private ArrayList<String> orderItemNos;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the network layer delivers a JSONObject; a response of any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    public AffirmInvoiceDetailRequest(String invoiceType, ArrayList<String> orderItemNos) {
        super();
        this.invoiceType = invoiceType;
        this.orderItemNos = orderItemNos;
    }

    @Override
    public int getMethod() {
        // Method code 0, as for the other query tasks; the submit tasks use 1.
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.INVOICE_DOMAIN).append(ApiUrls.AFFIRM_INVOICE_DETAIL).toString();
    }

    /**
     * Joins the numbers with commas and drops the trailing comma, so ["A","B"] becomes "A,B". Null
     * or empty input gives an empty string, and a null element is written as the text null.
     */
    private String joinItemNos(ArrayList<String> orderItemNos) {
        StringBuilder sb = new StringBuilder();
        if (null != orderItemNos) {
            for (int i = 0; i < orderItemNos.size(); i++) {
                sb.append(orderItemNos.get(i)).append(",");
            }
        }
        // Guards deleteCharAt, which would throw on an empty builder.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.toString().length() - 1);
        }
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        params.add(new BasicNameValuePair("omsOrderItemNos", joinItemNos(orderItemNos)));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        PSCAffirmInvoiceDetailRespNew invoiceResp;
        try {
            invoiceResp = GsonHelper.toType(response, PSCAffirmInvoiceDetailRespNew.class);
            if (invoiceResp != null) {
                // "000000" is the only success code, and the parsed body is attached only in that
                // case.
                result = "000000".equals(invoiceResp.getCode())
                        ? new BasicNetResult(true, invoiceResp) : new BasicNetResult(false);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing is turned into a plain failure here rather than
            // propagated.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's type and message are not kept; callers only see that the request failed.
        return new BasicNetResult(false);
    }
}
