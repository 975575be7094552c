/*
 * Builds a GET to pay/queryPayWayNew.tk with an order number and an order type. The answer is
 * parsed into OrderPayWayInfoNew, the type that OrderPresenter's pay-ways branch requires.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfoNew;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay ways that an order of the given type may be paid with.
 */
public class GetPayWayNewRequest extends BaseBeanRequest<OrderPayWayInfoNew> {
    private String orderNo;
    private String orderType;

    /**
     * Must run before sending. Otherwise both fields stay null, yet both pairs are still added to
     * the body.
     */
    public void setParams(String orderNo, String orderType) {
        this.orderNo = orderNo;
        this.orderType = orderType;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "pay/queryPayWayNew.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        params.add(new BasicNameValuePair("orderType", orderType));
        return params;
    }
}
