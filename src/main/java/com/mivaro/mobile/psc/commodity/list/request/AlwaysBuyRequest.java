/*
 * Requests one page of the always-buy list with a fixed page size and parses the answer into
 * PSCAlwaysBuyModel. setParams stores type and pageNum for getRequestBody to send. onNetResponse
 * marks the result successful only when the code is "000000", but it returns the parsed model
 * either way. Parse exceptions and network errors both end as a bare failure with no data.
 */
package com.mivaro.mobile.psc.commodity.list.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.GsonHelper2;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of the always-buy list (ApiUrls.getProductList), sorted as type says; the answer is a
 * PSCAlwaysBuyModel, a success when its code is "000000".
 */
public class AlwaysBuyRequest extends BaseJsonTask {

    /**
     * Sent as text with every page request; callers cannot change it.
     */
    private static final String PAGE_SIZE = "10";

    private String type;
    private String pageNum;

    public void setParams(String type, String pageNum) {
        this.type = type;
        this.pageNum = pageNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Built on AppConfig.BASE_URL, while the detail requests use UrlConfig.BASE_URL.
        return AppConfig.BASE_URL + ApiUrls.getProductList;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("type", type));
        body.add(new BasicNameValuePair("pageNum", pageNum));
        body.add(new BasicNameValuePair("pageSize", PAGE_SIZE));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jo) {
        // The base handling runs before parsing; its return value is not used.
        super.onNetResponse(jo);
        try {
            PSCAlwaysBuyModel model = GsonHelper2.fromJsonObject(jo, PSCAlwaysBuyModel.class);
            // For example, code "000000" gives a successful result with the model. Any other code
            // gives a failed result that still carries the model, and a null model gives a failure
            // with null data.
            return new BasicNetResult(model != null && "000000".equals(model.getCode()), model);
        } catch (Exception e) {
            // Any exception while parsing is printed and turned into a failure with no data, so
            // onListLoaded finds a null model and reports a load error.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's details are dropped, so the presenter cannot tell a network failure from a
        // parse failure.
        return new BasicNetResult(false);
    }
}
