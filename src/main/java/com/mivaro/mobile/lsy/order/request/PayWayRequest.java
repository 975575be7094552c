package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfoNew;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay ways that orders of the given type may be paid with. Its caller hands the orders' numbers
 * (comma-separated) first, as MiningSalesDataSource.getPayWayNew takes them.
 */
public class PayWayRequest extends BaseBeanRequest<OrderPayWayInfoNew> {
    private String orderType;
    private String orderNo;

    public void setParams(String orderNo, String orderType) {
        this.orderType = orderType;
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "pay/queryPayWay.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderType", orderType));
        params.add(new BasicNameValuePair("orderNo", orderNo));
        return params;
    }
}
