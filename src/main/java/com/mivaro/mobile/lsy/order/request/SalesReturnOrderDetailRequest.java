/*
 * Builds a GET to the return-order detail endpoint under UrlConfig.BASE_URL. Its only parameter is
 * the order number, and the answer is read as a SalesReturnDetailsInfo.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.SalesReturnDetailsInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a sales return order.
 */
public class SalesReturnOrderDetailRequest extends BaseBeanRequest<SalesReturnDetailsInfo> {
    /**
     * Set once in the constructor and sent as given.
     */
    private String orderNo;

    public SalesReturnOrderDetailRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        // This path sits beside the return-order list and detail-address paths, under the same
        // returnOrder prefix.
        return UrlConfig.BASE_URL + "returnOrder/queryReturnOrderDetail.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A new one-pair list per call.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        return params;
    }
}
