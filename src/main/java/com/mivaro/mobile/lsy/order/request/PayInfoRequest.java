package com.mivaro.mobile.lsy.order.request;

import android.content.Context;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.PSCInitPayInfoResp;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts paying an order with a pay way: the answer holds what the cashier needs.
 */
public class PayInfoRequest extends BaseBeanRequest<PSCInitPayInfoResp> {
    private String orderNo;
    private String orderType;
    private String payWayId;

    public void setParams(String orderNo, String orderType, Context context, String payWayId) {
        this.orderNo = orderNo;
        this.orderType = orderType;
        this.payWayId = payWayId;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "pay/initPayInfo.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        params.add(new BasicNameValuePair("orderType", orderType));
        params.add(new BasicNameValuePair("payMode", payWayId));
        params.add(new BasicNameValuePair("terminal", "android"));
        return params;
    }
}
