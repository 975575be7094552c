/*
 * Fetches rebate details for a single order number. getRequestBody sends orderNo as the only
 * parameter to the rebate-detail endpoint with method code 0. handleResponse maps the JSON reply
 * to RebateDetailsData and returns success only when that mapping yields a non-null object.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RebateDetailsRequest2 extends BaseJsonTask{
    /**
     * The only request parameter, read each time getRequestBody builds the list.
     */
    private String orderNo;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // Delegates to handleResponse, so the cast to JSONObject is the only type check on the raw
        // response.
        return handleResponse((JSONObject) jsonObject);
    }

    public RebateDetailsRequest2(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getRebateInDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // Runs the base handling before parsing, so exceptions from it escape the try below.
        super.handleResponse(jsonObject);

        BasicNetResult result;
        try {
            RebateDetailsData data = GsonHelper.toType(jsonObject, RebateDetailsData.class);
            if (data != null){
                result = new BasicNetResult(true,data);
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Parse failures are only printed, and the caller sees a plain failure result with no
            // reason.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Turns a network error into a result that carries just its message.
        return new BasicNetResult(error.getMessage());
    }
}
