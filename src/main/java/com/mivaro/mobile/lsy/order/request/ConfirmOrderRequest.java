/*
 * Builds a POST to order/confirmOrder.tk whose only field is the order number, answered by a plain
 * BaseRespBean.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: posts the order's number to the order confirmation.
 */
public class ConfirmOrderRequest extends BaseBeanRequest<BaseRespBean> {
    /**
     * Fixed at construction, so one instance confirms exactly one order.
     */
    private final String orderNo;

    public ConfirmOrderRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 1;// POST
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/confirmOrder.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The constructor's orderNo goes out under the b2bOrderNo key, not orderNo.
        params.add(new BasicNameValuePair("b2bOrderNo", orderNo));
        return params;
    }
}
