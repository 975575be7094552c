/*
 * Builds a GET to order/queryOrderDetail.tk for one order, named by both its OMS and main numbers.
 * The answer is parsed into MiningSalesOrderDeatils, the type that OrderPresenter's detail branch
 * checks for.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail of an order, by its OMS and main order numbers; newOrder says which kind of order it is.
 */
public class GetOrderDetailRequest extends BaseBeanRequest<MiningSalesOrderDeatils> {
    private String omsOrderId;
    private String mainOrderId;
    private boolean newOrder;

    /**
     * Takes the OMS number first, then the main number; OrderPresenter.loadOrderDetail passes them
     * to its repository in that order.
     */
    public GetOrderDetailRequest(String omsOrderId, String mainOrderId, boolean newOrder) {
        this.omsOrderId = omsOrderId;
        this.mainOrderId = mainOrderId;
        this.newOrder = newOrder;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/queryOrderDetail.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("omsOrderNo", omsOrderId));
        params.add(new BasicNameValuePair("orderNo", mainOrderId));
        // The flag goes out as text: true becomes 1 and false becomes 0.
        params.add(new BasicNameValuePair("newOrder", newOrder ? "1" : "0"));
        return params;
    }
}
