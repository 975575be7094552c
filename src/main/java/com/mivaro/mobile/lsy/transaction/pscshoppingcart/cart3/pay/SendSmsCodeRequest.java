/*
 * Asks the server to send a payment SMS code for one business type. The caller sets the type, and
 * the request posts it as its only body field. The reply is parsed against the shared base
 * response bean; a network error yields a failed result with no bean.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发送支付短信验证码：业务类型为预存款支付（PRE_DEPOSIT）或企业代扣（ENTERPRISE_WITHHOLD）
 */
public class SendSmsCodeRequest extends BaseNetRequest {
    /**
     * Set this before the request runs; the class comment lists the two values in use.
     */
    private String bizType;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.sendSmsCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        // The business type is the whole body; nothing else identifies the payment here.
        postParams.add(new BasicNameValuePair("bizType", bizType));
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        // The reply goes to beanResult with PSCBaseResp as the target type, so no fields beyond
        // the base response's are read here.
        return beanResult(jsonObject, PSCBaseResp.class);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error detail is dropped; the caller sees only a failed result.
        return new BasicNetResult(false);
    }
}
