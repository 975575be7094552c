/*
 * Requests a page of cloud rebate records for a store and converts the JSON reply into
 * CloudRebateData. Five text values are sent as name-value pairs: queryType, dateType, page,
 * pageNum and storeCode. The reply counts as a success once it parses to a non-null object, and
 * its code is not checked. A null parse or any exception during parsing gives a failed result, and
 * a network error gives a result holding the error message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.rebate.bean.CloudRebateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloudRebateRequest extends BaseJsonTask {
    /**
     * All five values are stored as given, and none is checked, defaulted or converted.
     */
    private String queryType, dateType, page, pageNum, storeCode;
    /**
     * storeCode comes first here but is added last to the request body, so match arguments to this
     * constructor's positions, not to the body order.
     */
    public CloudRebateRequest(String storeCode,String queryType,String dateType,String page,String pageNum){
        this.storeCode = storeCode;
        this.queryType = queryType;
        this.dateType = dateType;
        this.page = page;
        this.pageNum = pageNum;
    }
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {

        return UrlConfig.BASE_URL + ApiUrls.getCloudRebate;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("queryType", queryType));
        params.add(new BasicNameValuePair("dateType", dateType));
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("storeCode", storeCode));

        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        BasicNetResult result = null;
        try {
            CloudRebateData data = GsonHelper.toType(json,CloudRebateData.class);
            if(data != null){
                // Code "000000" is not required here, so a server-side error code can still arrive
                // inside this successful result.
                result = new BasicNetResult(true,data);
            }else{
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
        return new BasicNetResult(error.getMessage());
    }

}
