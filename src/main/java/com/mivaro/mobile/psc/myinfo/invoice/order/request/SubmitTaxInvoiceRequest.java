/*
 * Submits an invoicing request for one or more order items. The caller supplies the invoice type,
 * title, tax number, recipient contact and address, region codes, order item numbers and optional
 * company tax info. getRequestBody picks one of two parameter sets by invoice type: "0" fills the
 * title, content and the caller's tax number, and any other type fills the company fields from
 * taxInvoiceInfo. The recipient fields, region codes and a comma-joined list of order item numbers
 * follow in both cases. A reply counts as success when its code is "000000", and a failure carries
 * the server's "msg" text.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubmitTaxInvoiceRequest extends BaseJsonTask {
    /**
     * Only the exact string "0" selects the ordinary-invoice branch; any other value, null
     * included, takes the special-invoice branch.
     */
    private String invoiceType;

    private String invoiceTitle;
    /**
     * Used only when invoiceType is "0"; the other branch takes its tax number from taxInvoiceInfo
     * instead.
     */
    private String taxNo;
    private String receiveName;
    private String receiveTel;
    private String receiveEmail;
    private String receiveAddr;
    private String provCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    private ArrayList<String> orderItemNos;
    /**
     * May be null; it is read only for the special-invoice branch, where a null leaves every
     * company field as an empty string.
     */
    private PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo;

    public SubmitTaxInvoiceRequest(String invoiceType, String invoiceTitle, String taxNo
            , String receiveName, String receiveTel, String receiveEmail
            , String receiveAddr, ArrayList<String> orderItemNos, PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo
            , String provCode, String cityCode, String districtCode, String townCode) {
        super();
        this.invoiceType = invoiceType;
        this.invoiceTitle = invoiceTitle;
        this.taxNo = taxNo;
        this.receiveName = receiveName;
        this.receiveTel = receiveTel;
        this.receiveEmail = receiveEmail;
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
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.ORDER_API_HOST);
        urlBuffer.append(ApiUrls.doOrderItemInvoicing);
        return urlBuffer.toString();
    }

    /**
     * Joins the items with commas, for example ["A1", "B2"] gives "A1,B2". A null or empty list
     * yields "".
     */
    private String joinOrderItemNos(ArrayList<String> orderItemNos) {
        StringBuilder orderNoStr = new StringBuilder();
        if (GeneralUtils.isNotNullOrZeroSize(orderItemNos)) {
            for (int i = 0; i < orderItemNos.size(); i++) {
                orderNoStr.append(orderItemNos.get(i)).append(",");
            }

            // This runs only after at least one item was appended, so the builder is never empty
            // when its last character is removed.
            orderNoStr.deleteCharAt(orderNoStr.toString().length() - 1);//删除末尾的逗号
        }
        return orderNoStr.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        String companyName = "";
        // This local shadows the taxNo field. Below, the bare name means the value from
        // taxInvoiceInfo, and this.taxNo means the caller's value.
        String taxNo = "";
        String regAdd = "";
        String regTel = "";
        String regBank = "";
        String regAccount = "";
        if (taxInvoiceInfo != null) {
            companyName = taxInvoiceInfo.getCompanyName();
            taxNo = taxInvoiceInfo.getTaxNo();
            regAdd = taxInvoiceInfo.getRegAdd();
            regTel = taxInvoiceInfo.getRegTel();
            regBank = taxInvoiceInfo.getRegBank();
            regAccount = taxInvoiceInfo.getRegAccount();
        }

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("custNo", AuthorityPreferences.getCustomerNumber()));
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        // Both branches send the same nine keys, blanking the ones that do not apply, so the
        // server always receives the full key set.
        if ("0".equals(invoiceType)) {//普票
            params.add(new BasicNameValuePair("invoiceTitle", invoiceTitle));
            params.add(new BasicNameValuePair("invoiceContent", "1"));
            params.add(new BasicNameValuePair("companyName", ""));
            params.add(new BasicNameValuePair("busiLicenseNo", ""));
            // The ordinary invoice uses the caller-supplied tax number from the constructor, not
            // the one in taxInvoiceInfo.
            params.add(new BasicNameValuePair("taxNo", this.taxNo));
            params.add(new BasicNameValuePair("regAdd", ""));
            params.add(new BasicNameValuePair("regTel", ""));
            params.add(new BasicNameValuePair("regBank", ""));
            params.add(new BasicNameValuePair("regAccount", ""));
        } else {//专票
            params.add(new BasicNameValuePair("invoiceTitle", ""));
            params.add(new BasicNameValuePair("invoiceContent", ""));
            params.add(new BasicNameValuePair("companyName", companyName));
            params.add(new BasicNameValuePair("busiLicenseNo", ""));
            // This is the local from taxInvoiceInfo, which is empty when no tax info was given.
            params.add(new BasicNameValuePair("taxNo", taxNo));
            params.add(new BasicNameValuePair("regAdd", regAdd));
            params.add(new BasicNameValuePair("regTel", regTel));
            params.add(new BasicNameValuePair("regBank", regBank));
            params.add(new BasicNameValuePair("regAccount", regAccount));
        }

        params.add(new BasicNameValuePair("receiveName", receiveName));
        params.add(new BasicNameValuePair("receiveTel", receiveTel));
        params.add(new BasicNameValuePair("receiveEmail", receiveEmail));
        params.add(new BasicNameValuePair("receiveAddr", receiveAddr));
        params.add(new BasicNameValuePair("provCode", provCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        params.add(new BasicNameValuePair("townCode", townCode));
        // The server receives the order item numbers under "omsOrderItemNos" as one
        // comma-separated string.
        params.add(new BasicNameValuePair("omsOrderItemNos", joinOrderItemNos(orderItemNos)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The parent's handling runs first, but its return value is ignored; the result depends
        // only on the "code" field.
        super.handleResponse(jsonObject);
        SuningNetResult basicNetResult = null;
        if (TextUtils.equals("000000", (jsonObject.optString("code")))) {
            basicNetResult = new BasicNetResult(true);
        } else {
            // optString returns an empty string for a missing key, so a reply without "code" is a
            // failure, and its message is empty if "msg" is missing too.
            basicNetResult = new BasicNetResult(false, jsonObject.optString("msg"));
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Unlike InvoiceResultDetailRequest, this keeps the error type and message so callers can
        // tell network failures apart.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
