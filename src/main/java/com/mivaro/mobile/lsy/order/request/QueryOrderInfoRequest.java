/*
 * Builds a GET to order/queryOrderInfoByLogistics.tk that looks up order items by one logistics
 * number. The answer is parsed into QureyOrderInfoBean.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.QureyOrderInfoBean;
import java.util.ArrayList;
import java.util.List;

/**
 * The order items of a delivery, for confirming their receipt.
 */
public class QueryOrderInfoRequest extends BaseBeanRequest<QureyOrderInfoBean> {
    /**
     * Given once at construction, so one instance serves one delivery.
     */
    private String logisticsNo;

    public QueryOrderInfoRequest(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/queryOrderInfoByLogistics.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The body's only pair is this number under the logisticsNo key; the pair is added even
        // when the number is null.
        params.add(new BasicNameValuePair("logisticsNo", logisticsNo));
        return params;
    }
}
