/*
 * Submits an invoice for a set of order items to the invoice domain. The constructor captures the
 * invoice type, title, receiver contact and address, region codes, order item numbers and optional
 * company tax details. getRequestBody turns these into form fields, and which fields are included
 * depends on the invoice type. The reply is judged by its "code" field alone: "000000" returns a
 * successful result holding the reply parsed into PSCAffirmInvoiceResultResp, and anything else
 * returns a failed result carrying the reply's "msg" text. Transport errors keep their error type
 * and message.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPaths;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCAffirmInvoiceResultResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceSubmitRequest extends BaseNetRequest {
    private String invoiceType;
    private String invoiceTitle;
    private String taxNo;
    private String receiveName;
    private String receiveTel;
    private String invoiceRemark;
    private String receiveAddr;
    /**
     * Read only when invoiceType is "1". It may be null, and then the company fields are left out
     * of the body.
     */
    private PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo;
    private ArrayList<String> orderItemNos;
    private String provCode;
    private String cityCode;
    private String districtCode;
    private String townCode;

    public InvoiceSubmitRequest(String invoiceType, String invoiceTitle, String taxNo, String receiveName,
                                String receiveTel, String invoiceRemark, String receiveAddr, ArrayList<String> orderItemNos, PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo, String provCode, String cityCode, String districtCode, String townCode) {
        this.invoiceType = invoiceType;
        this.invoiceTitle = invoiceTitle;
        this.taxNo = taxNo;
        this.receiveName = receiveName;
        this.receiveTel = receiveTel;
        this.invoiceRemark = invoiceRemark;
        this.receiveAddr = receiveAddr;
        this.orderItemNos = orderItemNos;
        this.taxInvoiceInfo = taxInvoiceInfo;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
        this.townCode = townCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.INVOICE_DOMAIN);
        url.append(SalesApiPaths.INVOICE_SUBMIT);
        return url.toString();
    }

    /**
     * Joins the same way as InvoiceDetailRequest but is guarded by
     * GeneralUtils.isNotNullOrZeroSize. For ["A1","B2"] the result is "A1,B2". A null or empty
     * list skips both the loop and the comma removal and returns an empty string.
     */
    private String joinOrderItemNos(ArrayList<String> orderItemNos) {
        StringBuilder builder = new StringBuilder();
        if (GeneralUtils.isNotNullOrZeroSize(orderItemNos)) {
            for (int i = 0; i < orderItemNos.size(); i++) {
                builder.append(orderItemNos.get(i)).append(",");
            }
            // Removes the comma left after the last item. This line is reached only for a
            // non-empty list, so the builder is never empty here.
            builder.deleteCharAt(builder.toString().length() - 1);

        }

        return builder.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        // Type "0" sends the taxNo given to the constructor. Type "1" sends the tax number from
        // taxInvoiceInfo further down. Any other type sends no taxNo at all.
        if ("0".equals(invoiceType)) {
            params.add(new BasicNameValuePair("taxNo", taxNo));
        }
        params.add(new BasicNameValuePair("invoiceTitle", invoiceTitle));
        params.add(new BasicNameValuePair("receiveName", receiveName));
        params.add(new BasicNameValuePair("receiveTel", receiveTel));
        params.add(new BasicNameValuePair("receiveAddr", receiveAddr));
        params.add(new BasicNameValuePair("provCode", provCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        params.add(new BasicNameValuePair("townCode", townCode));
        params.add(new BasicNameValuePair("omsOrderItemNos", joinOrderItemNos(orderItemNos)));
        // The company fields are taken from taxInvoiceInfo. The address key here is regAdd, while
        // QualificationSubmitRequest uses regAddress.
        if ("1".equals(invoiceType)) {
            if (taxInvoiceInfo != null) {
                params.add(new BasicNameValuePair("companyName", taxInvoiceInfo.getCompanyName()));
                params.add(new BasicNameValuePair("regAdd", taxInvoiceInfo.getRegAdd()));
                params.add(new BasicNameValuePair("regTel", taxInvoiceInfo.getRegTel()));
                params.add(new BasicNameValuePair("regBank", taxInvoiceInfo.getRegBank()));
                params.add(new BasicNameValuePair("regAccount", taxInvoiceInfo.getRegAccount()));
                params.add(new BasicNameValuePair("taxNo", taxInvoiceInfo.getTaxNo()));
            }
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        // Success is decided from the raw JSON code, not from the parsed bean. The bean is parsed
        // for failures too, but in that case only the "msg" string is returned.
        String code = jsonObject.optString("code");
        PSCAffirmInvoiceResultResp affirmInvoiceResultResp = GsonHelper.toType(jsonObject, PSCAffirmInvoiceResultResp.class);
        if (TextUtils.equals("000000", code)) {
            return new BasicNetResult(true, affirmInvoiceResultResp);
        } else {
            return new BasicNetResult(false, jsonObject.optString("msg"));
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Unlike the other requests here, the failure result keeps the error type and message, so
        // both reach the caller.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
