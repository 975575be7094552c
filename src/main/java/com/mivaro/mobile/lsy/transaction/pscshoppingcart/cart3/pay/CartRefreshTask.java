/*
 * Asks the server for the cart's item count for one order source and broadcasts it. The caller
 * sets the source, and the request posts it as its only body field. A successful reply's data
 * value is posted on the event bus as a ShopcartEvent and also returned in the result.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.event.ShopcartEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付完成后刷新购物车：按订单来源重新取购物车的商品数，并以 ShopcartEvent 通知购物车角标
 */
public class CartRefreshTask extends BaseNetRequest {
    /**
     * Sent as the only body field; set it before the request runs, or the pair carries null.
     */
    private String orderSource;

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartOneCount;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("orderSource", orderSource));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        // A missing reply, or one without a data key, counts as failure and posts no event.
        if (response == null || !response.has("data")) {
            return new BasicNetResult(false);
        }
        // optString turns a numeric value into text, so a reply of {"data":5} yields "5".
        String count = response.optString("data");
        // Posted before returning, so listeners get the count even if the caller ignores the
        // result.
        EventBusProvider.postEvent(new ShopcartEvent(count));
        return new BasicNetResult(true, count);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
