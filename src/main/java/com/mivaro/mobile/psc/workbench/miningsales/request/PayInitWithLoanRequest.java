/*
 * Requests payment initialisation data for B2B orders from the payment-info endpoint, optionally
 * with purchase-loan details, and maps the reply to a PSCInitPayInfoResp. One of the two setters
 * must run before getRequestBody, which reads all five fields when it is called. setParams fills
 * everything except the loan info, and setParamsWithLoan also fills the loan info. The body always
 * carries seven common pairs and adds an eighth only for pay way "07". Parsing and error handling
 * match InitPayInfoRequest.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.base.upgrade.version.ApkUtils;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayInitWithLoanRequest extends BaseJsonTask {
    private String b2bOrderNos;
    /**
     * Sent only when payWay is "07". setParams leaves it at whatever it held before, which is null
     * on a fresh instance.
     */
    private String purchaseLoanInfo;
    private String payWay;
    private String payType;
    /**
     * Used only to look up the app version name while the body is built.
     */
    private Context context;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    public void setParams(String b2bOrderNos, String payWay, Context context, String type) {
        this.b2bOrderNos = b2bOrderNos;
        this.context = context;
        this.payWay = payWay;
        this.payType = type;
    }

    /**
     * If purchaseLoanInfo comes with a pay way other than "07", it is stored but never sent.
     */
    public void setParamsWithLoan(String b2bOrderNos, String payWay, Context context, String purchaseLoanInfo, String type) {
        this.b2bOrderNos = b2bOrderNos;
        this.context = context;
        this.payWay = payWay;
        this.purchaseLoanInfo = purchaseLoanInfo;
        this.payType = type;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getPaymentInfo).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // This is the final list. The common pairs are copied in first, so the loan pair, when
        // present, always comes last.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("b2bOrderNos", b2bOrderNos));
            add(new BasicNameValuePair("logonUserName", BridgeHub.getInstance().getServiceBridge().getUserService().getLogonUserName()));
            add(new BasicNameValuePair("version", ApkUtils.getVersionName(context) + ""));
            add(new BasicNameValuePair("appType", "02"));
            add(new BasicNameValuePair("device", MiningSalesUtil.getDeviceModel()));
            add(new BasicNameValuePair("payWay", payWay));
            add(new BasicNameValuePair("payType", payType));
        }};

        nameValuePairs.addAll(nameValuePairs2);

        // loan info is only sent for pay way "07"
        if ("07".equals(payWay)) {
            List<NameValuePair> nameValuePairs3 = new ArrayList<NameValuePair>() {{
                add(new BasicNameValuePair("purchaseLoanInfo", purchaseLoanInfo));
            }};
            nameValuePairs.addAll(nameValuePairs3);
        }
        return nameValuePairs;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            PSCInitPayInfoResp PSCInitPayInfoResp = GsonHelper.toType(jo, PSCInitPayInfoResp.class);
            // Success requires only a non-null bean; a failure caused by a mapping exception
            // carries no payload.
            if (PSCInitPayInfoResp != null) {
                result = new BasicNetResult(true, PSCInitPayInfoResp);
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
        // The error details stop at the base class; the result is a bare failure.
        super.onNetErrorResponse(error);
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }
}
