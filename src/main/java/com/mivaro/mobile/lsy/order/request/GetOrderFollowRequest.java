/*
 * Builds a GET to order/queryOrderLogistics.tk for one order number and parses the answer into
 * OrderlogisticInfoNew.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;
import java.util.ArrayList;
import java.util.List;

/**
 * The shipments of an order and their tracking steps.
 */
public class GetOrderFollowRequest extends BaseBeanRequest<OrderlogisticInfoNew> {
    /**
     * Set once by the constructor. Its pair is always added to the body, even when the number is
     * null.
     */
    private String orderNo;

    public GetOrderFollowRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/queryOrderLogistics.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        return params;
    }
}
