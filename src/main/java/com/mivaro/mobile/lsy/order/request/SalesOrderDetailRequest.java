/*
 * Builds a GET to the sales-order detail endpoint under UrlConfig.BASE_URL and sends the order
 * number and order type as parameters. The answer is read as a SalesDetailsInfo.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a sales order of the given type.
 */
public class SalesOrderDetailRequest extends BaseBeanRequest<SalesDetailsInfo> {
    /**
     * Both values are fixed at construction and sent unchanged. No check for null or empty is made
     * here.
     */
    private String orderNo;
    private String orderType;

    public SalesOrderDetailRequest(String orderNo, String orderType) {
        this.orderNo = orderNo;
        this.orderType = orderType;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "salesOrder/querySalesOrderDetail.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A fresh list on each call, with orderNo always first and orderType second.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        params.add(new BasicNameValuePair("orderType", orderType));
        return params;
    }
}
