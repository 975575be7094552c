/*
 * Task that submits a company's invoice qualification application to the qualification domain. The
 * seven constructor values are sent as name/value pairs in a fixed order, and the reply is parsed
 * into DoQualificationBean. Any body that parses to a non-null bean counts as success whatever its
 * code, so QualificationPresenter checks the business code itself. Parse exceptions and network
 * errors both become a failure with no data or message.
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 进件请求（申请发票资质接口）
 *
 */
public class DoQualificationRequest extends BaseJsonTask {
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 纳税人识别号
     */
    private String taxNo;
    /**
     * 公司电话
     */
    private String regTel;
    /**
     * 公司地址
     */
    private String regAddress;
    /**
     * 开户行
     */
    private String regBank;
    /**
     * 账号
     */
    private String regAccount;
    /**
     * Sent verbatim under the key identifyResult; no format is checked here.
     */
    private String identifyResult;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the network layer delivers a JSONObject; a response of any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    /**
     * There is no explicit super() call, but Java inserts the no-argument super call implicitly,
     * so construction matches the other tasks.
     */
    public DoQualificationRequest(String companyName, String taxNo, String regTel, String regAddress,
                                  String regBank, String regAccount, String identifyResult) {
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
        // Method code 1, as for the invoice submit task.
        return 1;
    }

    @Override
    public String getUrl() {
        // Built on QUALIFICATION_DOMAIN rather than INVOICE_DOMAIN.
        return new StringBuffer(AppConfig.QUALIFICATION_DOMAIN).append(ApiUrls.DO_QUALIFICATION).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Key names must match this endpoint; note that the address goes out as regAddress here,
        // while the invoice submit task sends regAdd.
        params.add(new BasicNameValuePair("companyName", companyName));
        params.add(new BasicNameValuePair("taxNo", taxNo));
        params.add(new BasicNameValuePair("regTel", regTel));
        params.add(new BasicNameValuePair("regAddress", regAddress));
        params.add(new BasicNameValuePair("regBank", regBank));
        params.add(new BasicNameValuePair("regAccount", regAccount));
        params.add(new BasicNameValuePair("identifyResult", identifyResult));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        DoQualificationBean dqData;
        try {
            dqData = GsonHelper.toType(response, DoQualificationBean.class);
            // Success only means the JSON parsed to a non-null bean; the business code is left for
            // the presenter to check.
            result = (dqData != null) ? new BasicNetResult(true, dqData) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The network error's details are dropped, so only a bare failure reaches the presenter.
        return new BasicNetResult(false);
    }
}
