/*
 * Builds a GET to order/queryOrderAuditTrail.tk with order, item, page and logistics numbers, and
 * parses the answer into OrderAuditTrailData. All four values are fixed by the constructor and are
 * sent as strings in constructor order.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the audit steps of an order item, by its logistics number.
 */
public class GetOrderAuditTrailRequest extends BaseBeanRequest<OrderAuditTrailData> {
    private String orderNo;
    private String orderItemNo;
    /**
     * The page number travels as a string, so the caller formats it.
     */
    private String pageNum;
    private String omsLogisticId;

    public GetOrderAuditTrailRequest(String orderNo, String orderItemNo, String pageNum, String omsLogisticId) {
        this.orderNo = orderNo;
        this.orderItemNo = orderItemNo;
        this.pageNum = pageNum;
        this.omsLogisticId = omsLogisticId;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/queryOrderAuditTrail.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        params.add(new BasicNameValuePair("orderItemNo", orderItemNo));
        // OrderAuditTrailRequest queries the same URL but sends a type field where this one sends
        // pageNum. Every pair here is added even when its value is null.
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("omsLogisticId", omsLogisticId));
        return params;
    }
}
