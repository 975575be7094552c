/*
 * Builds a GET for the address of the page that handles one order item waiting to be returned. Its
 * parameters are the identifiers copied from the list row given to the constructor. The answer is
 * read as a RefundsRecordTagInfo.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The address of the page that returns an order item waiting to be returned.
 */
public class WaitReturnDetailUrlRequest extends BaseBeanRequest<RefundsRecordTagInfo> {
    /**
     * A reference to the row itself, read only when the body is built, so the row's values at that
     * moment are the ones sent.
     */
    private WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo;

    public WaitReturnDetailUrlRequest(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo) {
        this.returnOrderVo = returnOrderVo;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "returnOrder/getWaitReturnDetailUrl.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Each of the seven pairs takes the row getter of the same name. The row must not be null
        // by the time this runs.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", returnOrderVo.getOrderNo()));
        params.add(new BasicNameValuePair("orderItemNo", returnOrderVo.getOrderItemNo()));
        params.add(new BasicNameValuePair("omsOrderNo", returnOrderVo.getOmsOrderNo()));
        params.add(new BasicNameValuePair("omsOrderItemNo", returnOrderVo.getOmsOrderItemNo()));
        params.add(new BasicNameValuePair("b2cOrderNo", returnOrderVo.getB2cOrderNo()));
        params.add(new BasicNameValuePair("b2cOrderItemNo", returnOrderVo.getB2cOrderItemNo()));
        params.add(new BasicNameValuePair("orderType", returnOrderVo.getOrderType()));
        return params;
    }
}
