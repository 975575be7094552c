/*
 * Fetches invoice detail for a set of order items from the invoice domain. It sends the invoice
 * type and the item numbers joined into one comma-separated field. The constructor stores both
 * inputs, and getRequestBody reads them when the request body is built. onNetResponse parses the
 * reply into PSCAffirmInvoiceDetailRespNew and succeeds only when its code is "000000". Parse
 * failures, other codes and transport errors all produce a bare failed result.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPaths;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceDetailRequest extends BaseNetRequest {
    private String invoiceType;
    /**
     * The constructor stores this list by reference, and it is read only in getRequestBody, so
     * changes made to it before then are what get sent.
     */
    private ArrayList<String> orderItemNos;

    public InvoiceDetailRequest(String invoiceType, ArrayList<String> orderItemNos) {
        this.invoiceType = invoiceType;
        this.orderItemNos = orderItemNos;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.INVOICE_DOMAIN);
        url.append(SalesApiPaths.INVOICE_DETAIL);
        return url.toString();
    }

    /**
     * Joins the item numbers with commas. For ["A1","B2"] the loop builds "A1,B2," and the
     * trailing comma is then removed, giving "A1,B2". A null or empty list gives an empty string.
     */
    private String joinOrderItemNos(ArrayList<String> orderItemNos) {
        StringBuilder builder = new StringBuilder();
        if (orderItemNos != null) {
            for (int i = 0; i < orderItemNos.size(); i++) {
                builder.append(orderItemNos.get(i)).append(",");
            }

        }
        // drop the trailing comma, if any
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.toString().length() - 1);
        }
        return builder.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        // The joined string is sent under the key omsOrderItemNos.
        params.add(new BasicNameValuePair("omsOrderItemNos", joinOrderItemNos(orderItemNos)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCAffirmInvoiceDetailRespNew affirmInvoiceDetailResp = GsonHelper.toType(jsonObject, PSCAffirmInvoiceDetailRespNew.class);
            if (affirmInvoiceDetailResp != null) {
                String code = affirmInvoiceDetailResp.getCode();
                // Any code other than "000000", including a missing one, fails without carrying
                // the server's message.
                if ("000000".equals(code)) {
                    return new BasicNetResult(true, affirmInvoiceDetailResp);
                } else {
                    return new BasicNetResult(false);
                }
            } else {
                return new BasicNetResult(false);
            }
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
