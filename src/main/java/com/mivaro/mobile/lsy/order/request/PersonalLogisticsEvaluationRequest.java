/*
 * Builds a GET to evaluation/queryPersonalLogisticsEvaluation.tk whose query is entirely the
 * caller's list of pairs. The answer is parsed into PersonalLogisticsEvaluationRespBean.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.PersonalLogisticsEvaluationRespBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the logistics evaluations that the user has made.
 */
public class PersonalLogisticsEvaluationRequest extends BaseBeanRequest<PersonalLogisticsEvaluationRespBean> {
    /**
     * Held by reference, not copied. getRequestBody returns this same list, or null if
     * setRequestParams never ran.
     */
    private List<NameValuePair> requestParams;

    public void setRequestParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "evaluation/queryPersonalLogisticsEvaluation.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Paging and all other fields come only from the caller; nothing is added here.
        return requestParams;
    }
}
