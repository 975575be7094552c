/*
 * Sends the inputBlueA call to the pos-cart cloudCartOne service with pairs the caller sets
 * beforehand, and returns the reply as a CartSettlementResponse. Success needs both a parsed
 * response and the code "000000". Parse exceptions and network errors give a failed result with no
 * payload.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartSettlementResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * 一盘货 录入蓝A请求
 */

public class InputBlueARequest extends BaseRequestTask{
    /**
     * Null until setParams is called, and returned as it is by getRequestBody.
     */
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setParams(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append(AppConfig.baseUrlService);
        url.append("pos-cart/cloudCartOne/inputBlueA.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            // The reply is read as CartSettlementResponse, so both outcomes carry that type.
            CartSettlementResponse mCartInfo = JsonUtils.parseObject(result, CartSettlementResponse.class);
            // When the code differs from "000000", the parsed settlement response is still
            // returned with the failed flag so callers can read its code. A null parse gives a
            // failed result carrying null.
            if (mCartInfo != null && "000000".equals(mCartInfo.getCode())) {
                return new BasicNetResult(true, mCartInfo);
            } else {
                return new BasicNetResult(false, mCartInfo);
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
