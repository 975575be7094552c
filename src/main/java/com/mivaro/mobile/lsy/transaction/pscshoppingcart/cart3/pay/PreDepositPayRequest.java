/*
 * Fetches pre-deposit payment content for one order by sending its order number, pre-deposit value
 * and total amount under method code 0, the code the other information requests use.
 * setRequestParams fills the three fields, and getRequestBody copies them into name-value pairs.
 * onNetResponse maps the reply into PSCGetPreDepositPayResp. Null parses, thrown exceptions and
 * network errors all produce a failure result without data.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCGetPreDepositPayResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 预存款支付 内容Requset
 */
public class PreDepositPayRequest extends BaseNetRequest {
    private String orderNo;
    /**
     * Sent as the preDeposit parameter; it and totalPay are plain strings, so any amount
     * formatting is left to the caller.
     */
    private String preDeposit;
    private String totalPay;

    @Override
    public int getMethod() {
        return 0;
    }

    public void setRequestParams(String orderNo, String preDeposit, String totalPay) {
        this.orderNo = orderNo;
        this.preDeposit = preDeposit;
        this.totalPay = totalPay;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL);
        urlBuffer.append(TransactionUrls.preDepositPay);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("b2bOrderNo", orderNo));
        postParams.add(new BasicNameValuePair("preDeposit", preDeposit));
        postParams.add(new BasicNameValuePair("totalPay", totalPay));

        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            // Any exception from parsing is caught below, so a malformed reply never leaves this
            // method and only becomes a failure result.
            PSCGetPreDepositPayResp result = JsonUtils.fromJson(jsonObject, PSCGetPreDepositPayResp.class);
            if (result != null) {
                return new BasicNetResult(true, result);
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
        // The base handler runs first, then the error is reduced to a bare failure with no message
        // or data.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
