/*
 * Fetches a store's expected freight rebate for one year and quarter, one page at a time. The
 * caller fills a LogisticsRebateReqBean, and getUrl and getRequestBody turn it into a fixed
 * endpoint and five form parameters. The base class then passes the reply JSON to onNetResponse,
 * or a failure to onNetErrorResponse. A reply counts as success only when it parses and its own
 * success flag is set; otherwise the result carries the server's message or a plain failure.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateReqBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LogisticsRebateRequest extends BaseNetRequest {
    /**
     * Read without a check on every getRequestBody call, so it must be non-null by then.
     */
    private LogisticsRebateReqBean params;

    public LogisticsRebateRequest(LogisticsRebateReqBean params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        // Method code 0 is passed through unchanged; every request class in this package returns
        // the same value.
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "activity/rebate/getFreightExpectedQuarter.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Each value is taken straight from the bean's getters with no defaulting or empty checks.
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("storeCode", params.getStoreCode()));
        nameValuePairList.add(new BasicNameValuePair("year", params.getYear()));
        nameValuePairList.add(new BasicNameValuePair("quarter", params.getQuarter()));
        nameValuePairList.add(new BasicNameValuePair("pageNum", params.getPageNum()));
        nameValuePairList.add(new BasicNameValuePair("pageSize", params.getPageSize()));
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        // The base handler runs first, before the reply is parsed here.
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            LogisticsRebateRespBean bean = GsonHelper.toType(object, LogisticsRebateRespBean.class);
            // Parsing alone is not enough; the bean's success flag must also be true. For example,
            // a reply that parses with success false yields a result built from its msg, while a
            // null bean yields BasicNetResult(false).
            if (bean != null && bean.isSuccess()) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = bean == null ? new BasicNetResult(false) : new BasicNetResult(bean.getMsg());
            }

        } catch (Exception e) {
            // Any exception from parsing or from the bean getters ends in a plain failure result
            // and is not passed on to the network layer.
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
