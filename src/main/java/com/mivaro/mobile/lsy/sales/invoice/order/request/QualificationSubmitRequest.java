/*
 * Submits a company's invoicing qualification to the qualification domain. It sends the company
 * name, tax number, registered phone, address, bank and account, plus an identifyResult value. The
 * constructor stores all seven strings, and getRequestBody sends each under a key of the same
 * name, in that order, without checking the values. The reply is parsed into DoQualificationBean.
 * A non-null parse is reported as success with no status check, while parse failures and transport
 * errors give a bare failed result.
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QualificationSubmitRequest extends BaseNetRequest {
    private String companyName;
    private String taxNo;
    private String regTel;
    private String regAddress;
    private String regBank;
    private String regAccount;
    /**
     * Passed through unchanged as the identifyResult field; nothing in this class reads or changes
     * it.
     */
    private String identifyResult;

    public QualificationSubmitRequest(String companyName, String taxNo, String regTel, String regAddress, String regBank, String regAccount, String identifyResult) {
        this.companyName = companyName;
        this.taxNo = taxNo;
        this.regTel = regTel;
        this.regAddress = regAddress;
        this.regBank = regBank;
        this.regAccount = regAccount;
        this.identifyResult = identifyResult;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.QUALIFICATION_DOMAIN);
        url.append(SalesApiPaths.QUALIFICATION_SUBMIT);
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("companyName", companyName));
        params.add(new BasicNameValuePair("taxNo", taxNo));
        params.add(new BasicNameValuePair("regTel", regTel));
        // The key here is regAddress, whereas InvoiceSubmitRequest sends the tax-invoice address
        // as regAdd.
        params.add(new BasicNameValuePair("regAddress", regAddress));
        params.add(new BasicNameValuePair("regBank", regBank));
        params.add(new BasicNameValuePair("regAccount", regAccount));
        params.add(new BasicNameValuePair("identifyResult", identifyResult));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            DoQualificationBean getDoQualificationsResp = GsonHelper.toType(jsonObject, DoQualificationBean.class);
            // Success reflects only a non-null parse. Whether the server accepted the submission
            // is left to the bean's own fields.
            if (getDoQualificationsResp != null) {
                return new BasicNetResult(true, getDoQualificationsResp);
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
