/*
 * Builds a POST to evaluation/publishLogisticsEvaluation.tk whose body is exactly the caller's
 * list of pairs, answered by PublishLogisticsEvaluationRespBean.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.PublishLogisticsEvaluationRespBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a logistics evaluation: stars, labels, text and photos.
 */
public class PublishEvaluationRequest extends BaseBeanRequest<PublishLogisticsEvaluationRespBean> {
    /**
     * The caller's list itself is kept and sent, so any changes made to it before sending go into
     * the body.
     */
    private List<NameValuePair> requestParams;

    public void setParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "evaluation/publishLogisticsEvaluation.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns null if setParams was never called; no pairs are added here.
        return requestParams;
    }
}
