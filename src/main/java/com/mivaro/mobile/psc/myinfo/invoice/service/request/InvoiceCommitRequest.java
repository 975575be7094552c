/*
 * Builds and parses one POST call that submits invoice details for a set of service orders. The
 * constructor reads every value from a PSCInvoiceServiceCommitReq into fields up front, and
 * getRequestBody later turns those fields into form pairs. It also adds the current merchant
 * customer number, a fixed invoice content and the order numbers joined by commas. The base task
 * then calls onNetResponse or onNetErrorResponse. A server reply succeeds only when its code is
 * "000000", while a network failure keeps the SDK's error type and message.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 类描述：增值服务提交开票信息接口
 * </p>
 */

public class InvoiceCommitRequest extends BaseJsonTask {
    /**
     * Form values taken from the commit bean in the constructor; each is sent under the same key
     * in getRequestBody, and a null value is passed to its pair unchanged.
     */
    private String invoiceType;
    private String invoiceTitle;
    private String taxNo;
    private String regTel;
    private String regAddr;
    private String regBank;
    private String regAccount;
    private String receiveName;
    private String receiveTel;
    private String receiveAddr;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    /**
     * Order numbers sent as one comma-joined orderIdList value; must be non-null when the body is
     * built, because joinOrderNos calls size() on it.
     */
    private List<String> orderNos;

    @Override
    public SuningNetResult onNetResponse(Object netResult) {
        // The cast assumes the base task hands over a JSONObject and throws ClassCastException for
        // anything else.
        return handleResponse((JSONObject) netResult);
    }

    /**
     * req must be non-null; its getters are read once here, so the body is built from the values
     * the bean held at construction time.
     */
    public InvoiceCommitRequest(PSCInvoiceServiceCommitReq req) {
        this.invoiceType = req.getInvoiceType();
        this.invoiceTitle = req.getInvoiceTitle();
        this.taxNo = req.getTaxNo();
        this.regTel = req.getRegTel();
        this.regAddr = req.getRegAddr();
        this.regBank = req.getRegBank();
        this.regAccount = req.getRegAccount();
        this.receiveName = req.getReceiveName();
        this.receiveTel = req.getReceiveTel();
        this.receiveAddr = req.getReceiveAddr();
        this.provCode = req.getProvCode();
        this.provName = req.getProvName();
        this.cityCode = req.getCityCode();
        this.cityName = req.getCityName();
        this.districtCode = req.getDistrictCode();
        this.districtName = req.getDistrictName();
        this.townCode = req.getTownCode();
        this.townName = req.getTownName();
        this.districtName = req.getDistrictName();
        this.orderNos = req.getOrderNo();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // Invoice host plus the commit path; both are constants, so every instance posts to the
        // same endpoint.
        return AppConfig.INVOICE_HOST + ApiUrls.doServiceInvoicing;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> valueList = new ArrayList<>();
        // The merchant customer number is fetched from the user service each time the body is
        // built, not stored with the other fields, so it reflects that service's value at send
        // time.
        valueList.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserService().getMerchantCustNo()));
        valueList.add(new BasicNameValuePair("invoiceType", invoiceType));
        valueList.add(new BasicNameValuePair("invoiceTitle", invoiceTitle));
        // Invoice content is a fixed string and busiLicenseNo is always sent empty, whatever the
        // bean held.
        valueList.add(new BasicNameValuePair("invoiceContent", "信息技术服务费"));
        valueList.add(new BasicNameValuePair("busiLicenseNo", ""));
        valueList.add(new BasicNameValuePair("taxNo", taxNo));
        valueList.add(new BasicNameValuePair("regAddr", regAddr));
        valueList.add(new BasicNameValuePair("regTel", regTel));
        valueList.add(new BasicNameValuePair("regBank", regBank));
        valueList.add(new BasicNameValuePair("regAccount", regAccount));
        valueList.add(new BasicNameValuePair("receiveName", receiveName));
        valueList.add(new BasicNameValuePair("receiveTel", receiveTel));
        valueList.add(new BasicNameValuePair("receiveAddr", receiveAddr));
        valueList.add(new BasicNameValuePair("provCode", provCode));
        valueList.add(new BasicNameValuePair("provName", provName));
        valueList.add(new BasicNameValuePair("cityCode", cityCode));
        valueList.add(new BasicNameValuePair("cityName", cityName));
        valueList.add(new BasicNameValuePair("districtCode", districtCode));
        valueList.add(new BasicNameValuePair("districtName", districtName));
        valueList.add(new BasicNameValuePair("townCode", townCode));
        valueList.add(new BasicNameValuePair("townName", townName));
        // Example: orderNos [A1, B2] gives orderIdList "A1,B2"; an empty list gives "".
        valueList.add(new BasicNameValuePair("orderIdList", joinOrderNos(orderNos)));
        return valueList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base task processes the reply first; its return value is not used here.
        super.handleResponse(jsonObject);
        BasicNetResult result;
        // optString returns "" for a missing code, which fails this check. Any code other than
        // "000000" becomes a failure carrying the server's msg, which is also "" when absent.
        if (TextUtils.equals("000000", jsonObject.optString("code"))) {
            result = new BasicNetResult(true);
        } else {
            result = new BasicNetResult(false, jsonObject.optString("msg"));
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network failures carry the SDK error type and message instead of a plain false flag.
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * Puts a comma between items and none after the last: for [A1, B2, C3] the loop appends "A1,",
     * "B2,", then "C3".
     */
    private String joinOrderNos(List<String> orderNos) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < orderNos.size(); i++) {
            if (i < orderNos.size() - 1) {
                sb.append(orderNos.get(i)).append(",");
            } else {
                sb.append(orderNos.get(i));
            }
        }
        return sb.toString();
    }
}
