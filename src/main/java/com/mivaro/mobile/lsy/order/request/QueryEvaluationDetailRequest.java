/*
 * Builds a GET to evaluation/queryLogisticsEvaluationDetail.tk whose query is exactly the caller's
 * list of pairs. The answer is parsed into QueryEvaluateLogisticsDetailRespBean.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.QueryEvaluateLogisticsDetailRespBean;
import java.util.ArrayList;
import java.util.List;

/**
 * What an order's logistics evaluation offers: its star levels and their labels.
 */
public class QueryEvaluationDetailRequest extends BaseBeanRequest<QueryEvaluateLogisticsDetailRespBean> {
    /**
     * Kept by reference, not copied, so changes the caller makes before sending reach the query.
     */
    private List<NameValuePair> requestParams;

    public void setParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "evaluation/queryLogisticsEvaluationDetail.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns null if setParams was never called; the order to look up must be among the
        // caller's pairs.
        return requestParams;
    }
}
