/*
 * Fetches the service labels of a search from the recommend host. getRequestBody sends the keyword
 * and category code of the PSCSearchRequest set beforehand, and handleResponse maps the JSON onto
 * LabelListResp. Network errors also give a failed result with no data.
 */
package com.mivaro.mobile.psc.commodity.list.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.psc.commodity.list.model.PSCSearchRequest;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询服务标签列表: the service labels of a search, on the label path of its lsy twin
 * (lsy.cmmdty's LabelListRequest). Only a successful answer carries the labels.
 */
public class LabelListRequest extends BaseJsonTask {

    private PSCSearchRequest searchRequest;

    public void setSearchRequest(PSCSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.RECOMMEND_SERVER_URL + "recommend/getLabelList.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // A missing search request gives an empty body rather than an exception. Both values are
        // sent whatever the search type, nulls included, so a category search still sends its
        // keyword field.
        if (searchRequest != null) {
            params.add(new BasicNameValuePair("searchText", searchRequest.getSearchText()));
            params.add(new BasicNameValuePair("categoryCode", searchRequest.getCategoryCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        LabelListResp resp = GsonHelper.toType(response, LabelListResp.class);
        // An answer that parses but fails isSuccess gives the same plain failure as one that does
        // not parse, so callers cannot tell the two apart.
        return resp != null && resp.isSuccess() ? new BasicNetResult(true, resp) : new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
