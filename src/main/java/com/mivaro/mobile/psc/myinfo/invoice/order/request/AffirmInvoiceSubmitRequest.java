/*
 * Task that submits the invoice for the selected order items. The constructor captures every form
 * field, getRequestBody turns them into name/value pairs whose set depends on the invoice type,
 * and handleResponse decides success from the top-level "code". Type "0" sends the buyer's tax
 * number, while type "1" with tax info sends the company registration fields and that info's tax
 * number instead. Unlike the detail request, failures here carry a message: the server "msg" on a
 * business failure, and the network error's message on a transport failure.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceResultResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单开票-提交开票信息
 */

public class AffirmInvoiceSubmitRequest extends BaseJsonTask {

    private String invoiceType;
    private String invoiceTitle;
    private String taxNo;
    private String receiveName;
    private String receiveTel;
    private String receiveRemark;
    private String receiveAddr;
    private ArrayList<String> orderItemNos;
    /**
     * Read only when invoiceType is "1"; if it is null, the company fields are left out entirely.
     */
    private PSCTaxInvoiceResp.TaxInvoiceInfo taxInfo;
    private String provCode;
    private String cityCode;
    private String districtCode;
    private String townCode;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the network layer delivers a JSONObject; a response of any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    public AffirmInvoiceSubmitRequest(String invoiceType, String invoiceTitle, String taxNo, String receiveName, String receiveTel,
                                      String receiveRemark, String receiveAddr, ArrayList<String> orderItemNos,
                                      PSCTaxInvoiceResp.TaxInvoiceInfo taxInfo,
                                      String provCode, String cityCode, String districtCode, String townCode) {
        super();
        this.invoiceType = invoiceType;
        this.invoiceTitle = invoiceTitle;
        this.taxNo = taxNo;
        this.receiveName = receiveName;
        this.receiveTel = receiveTel;
        this.receiveRemark = receiveRemark;
        this.receiveAddr = receiveAddr;
        this.orderItemNos = orderItemNos;
        this.taxInfo = taxInfo;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
        this.townCode = townCode;
    }

    @Override
    public int getMethod() {
        // Method code 1, unlike the 0 used by the detail and query tasks.
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.INVOICE_DOMAIN).append(ApiUrls.SUBMIT_INVOICE).toString();
    }

    /**
     * Same comma join as the detail request, but the emptiness check comes first, so deleteCharAt
     * only runs on a non-empty builder. For example, ["A"] gives "A" and null gives "".
     */
    private String joinItemNos(ArrayList<String> orderItemNos) {
        StringBuilder sb = new StringBuilder();
        if (GeneralUtils.isNotNullOrZeroSize(orderItemNos)) {
            for (int i = 0; i < orderItemNos.size(); i++) {
                sb.append(orderItemNos.get(i)).append(",");
            }
            sb.deleteCharAt(sb.toString().length() - 1);
        }
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("invoiceType", invoiceType));
        // Only type "0" sends the taxNo entered in the form; for any other type that value is not
        // sent.
        if ("0".equals(invoiceType)) {
            params.add(new BasicNameValuePair("taxNo", taxNo));
        }
        // These nine fields are sent for every type, even when they are null.
        params.add(new BasicNameValuePair("invoiceTitle", invoiceTitle));
        params.add(new BasicNameValuePair("receiveName", receiveName));
        params.add(new BasicNameValuePair("receiveTel", receiveTel));
        params.add(new BasicNameValuePair("receiveAddr", receiveAddr));
        params.add(new BasicNameValuePair("provCode", provCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        params.add(new BasicNameValuePair("townCode", townCode));
        params.add(new BasicNameValuePair("omsOrderItemNos", joinItemNos(orderItemNos)));
        // For type "1", the company details and tax number come from taxInfo rather than the form.
        // Type "0" yields 11 pairs, type "1" with taxInfo yields 16, and type "1" without taxInfo
        // yields 10 with no tax number at all.
        if ("1".equals(invoiceType) && taxInfo != null) {
            params.add(new BasicNameValuePair("companyName", taxInfo.getCompanyName())); // 公司名称
            params.add(new BasicNameValuePair("regAdd", taxInfo.getRegAdd())); // 公司注册地址
            params.add(new BasicNameValuePair("regTel", taxInfo.getRegTel())); // 公司电话
            params.add(new BasicNameValuePair("regBank", taxInfo.getRegBank())); // 公司注册银行
            params.add(new BasicNameValuePair("regAccount", taxInfo.getRegAccount())); // 银行账号
            params.add(new BasicNameValuePair("taxNo", taxInfo.getTaxNo())); // 纳税人识别号
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        // Success is judged from the raw "code", which is read independently of the Gson parse.
        String code = response.optString("code");
        PSCAffirmInvoiceResultResp resp = GsonHelper.toType(response, PSCAffirmInvoiceResultResp.class);
        // The parsed body is attached only when the code is "000000"; otherwise the result carries
        // the server's "msg" text.
        return TextUtils.equals("000000", code) ? new BasicNetResult(true, resp) : new BasicNetResult(false, response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Keeps the error type and message. AffirmInvoicePresenter still sees isSuccess false and
        // calls showCommitError with an empty text.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
