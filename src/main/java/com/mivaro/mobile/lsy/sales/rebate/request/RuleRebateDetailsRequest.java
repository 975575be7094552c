/*
 * Fetches one page of expected rebate details for a single rule activity and rebate month. The
 * parameters come from a RuleRebateDetailsReqBean supplied by the caller, and the endpoint path is
 * fixed in getUrl. A reply counts as success only when it parses and the bean reports success.
 * Otherwise the result carries the bean's message, or a plain failure if parsing yields nothing or
 * throws.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsReqBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 规则返利详情请求
 */
public class RuleRebateDetailsRequest extends BaseNetRequest {
    /**
     * Read without a check in getRequestBody, so it must be non-null by the time that method runs.
     */
    private RuleRebateDetailsReqBean params;

    public RuleRebateDetailsRequest(RuleRebateDetailsReqBean params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "activity/rebate/getRuleExpectedRebateDetail.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Five pairs are added in a fixed order, and storeCode is taken as given, with no fallback
        // to the current store.
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("activityId", params.getActivityId()));
        nameValuePairList.add(new BasicNameValuePair("rebateMonthParam", params.getRebateMonthParam()));
        nameValuePairList.add(new BasicNameValuePair("pageNum", params.getPageNum()));
        nameValuePairList.add(new BasicNameValuePair("pageSize", params.getPageSize()));
        nameValuePairList.add(new BasicNameValuePair("storeCode", params.getStoreCode()));
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            RuleRebateDetailsRespBean bean = GsonHelper.toType(object, RuleRebateDetailsRespBean.class);
            // For example, a bean with success false and a msg set yields BasicNetResult(msg), not
            // a success result holding the bean.
            if (bean != null && bean.isSuccess()) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = bean == null ? new BasicNetResult(false) : new BasicNetResult(bean.getMsg());
            }

        } catch (Exception e) {
            // Parsing or getter exceptions are caught here and turned into a plain failure.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningError) {
        super.onNetErrorResponse(suningError);
        // A network failure becomes a result built from the error's message.
        return new BasicNetResult(suningError.getMessage());
    }
}
