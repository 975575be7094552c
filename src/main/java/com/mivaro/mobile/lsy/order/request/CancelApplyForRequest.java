/*
 * Posts a single b2bOrderNo field to order/cancelApply.tk and reads the answer as a plain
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
 * Withdraws an order's application, by its B2B order number.
 */
public class CancelApplyForRequest extends BaseBeanRequest<BaseRespBean> {
    /**
     * Holds null until setB2bOrderNo runs. getRequestBody reads it only when the body is built, so
     * the setter must be called before sending.
     */
    private String b2bOrderNo;

    public void setB2bOrderNo(String b2bOrderNo) {
        this.b2bOrderNo = b2bOrderNo;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/cancelApply.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The key is b2bOrderNo, whereas CancelApplyRequest sends orderNo to the same URL.
        params.add(new BasicNameValuePair("b2bOrderNo", b2bOrderNo));
        return params;
    }
}
