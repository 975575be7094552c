/*
 * Loads a page of the store's rebate totals for a store code. The caller supplies page and pageNum
 * as strings, and getRequestBody forwards them with the store code to the total-rebate endpoint
 * using method code 0. handleResponse maps the reply into StoreRebateData, and a null mapping, a
 * parse exception or a network error each become a failure result.
 */
package com.mivaro.mobile.psc.myinfo.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreRebateRequest extends BaseJsonTask{
    private String storeCode;
    /**
     * page and pageNum pass through untouched, so any numeric check or default must come from the
     * caller; for example, ("S1", "1", "20") sends page=1 and pageNum=20.
     */
    private String page;
    private String pageNum;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // Relies on the base delivering a JSONObject, because the cast throws on any other type.
        return handleResponse((JSONObject) jsonObject);
    }

    public StoreRebateRequest(String storeCode, String page, String pageNum) {
        this.storeCode = storeCode;
        this.page = page;
        this.pageNum = pageNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getTotalRebate;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", storeCode));
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // Base handling precedes parsing and is not covered by the catch below.
        super.handleResponse(jsonObject);

        BasicNetResult result;
        try {
            StoreRebateData data = GsonHelper.toType(jsonObject,StoreRebateData.class);
            // A non-null StoreRebateData is wrapped as success; otherwise a failure without data
            // is returned.
            if (data != null){
                result = new BasicNetResult(true,data);
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The result keeps only the error's message, so error must not be null.
        return new BasicNetResult(error.getMessage());
    }
}
