/*
 * Builds the request that asks the server for the payment status of one trade of an order.
 * setParams stores the order code and trade number, and getRequestBody sends them as two form
 * pairs to a path under AppConfig.baseUrlService. A reply is mapped onto LoopResult, while a
 * network error becomes a failed result that carries no data.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.LoopResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 轮询订单某笔交易的支付结果（交易号，现金为 "CASH"）；路径为本构建所定，树里没有服务端的
 */
public class PayStatusQueryRequest extends BaseNetRequest {
    private String orderCode;
    private String tradeNo;

    /**
     * Call this before the request is executed; until then both pairs in the body carry null
     * values.
     */
    public void setParams(String orderCode, String tradeNo) {
        this.orderCode = orderCode;
        this.tradeNo = tradeNo;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrlService + "pos-cart/cloudCartThree/queryPayStatus.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("orderCode", orderCode));
        body.add(new BasicNameValuePair("tradeNo", tradeNo));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The base handler runs first, then beanResult maps the JSON onto LoopResult, so callers
        // receive that type as the result data.
        super.onNetResponse(response);
        return beanResult(response, LoopResult.class);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
