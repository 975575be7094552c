/*
 * Builds a GET to order/queryOrderAuditTrail.tk, the endpoint GetOrderAuditTrailRequest also uses,
 * but sends a type field where that one sends a page number. All four values are fixed by the
 * constructor, and the answer is parsed into OrderAuditTrailData.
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
 * The audit steps of an order (or of a part of it, by its type, item and logistics numbers).
 */
public class OrderAuditTrailRequest extends BaseBeanRequest<OrderAuditTrailData> {
    private String orderNo;
    private String type;
    private String orderItemNo;
    private String omsLogisticId;

    /**
     * The arguments are order, type, item and logistics id, and the body sends them in that same
     * order.
     */
    public OrderAuditTrailRequest(String orderNo, String type, String orderItemNo, String omsLogisticId) {
        this.orderNo = orderNo;
        this.type = type;
        this.orderItemNo = orderItemNo;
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
        // Every pair is added to the list even when its value is null, so an order-wide query
        // still carries the item and logistics keys.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("orderItemNo", orderItemNo));
        params.add(new BasicNameValuePair("omsLogisticId", omsLogisticId));
        return params;
    }
}
