/*
 * Fetches the detail of one rebate activity, keyed by soaNo and status, and converts the JSON
 * reply into APPRuleRebateActivityDetailData, the bean whose detailsUp, detailsMiddle and
 * detailsDown fields hold the detail. Any non-null parse becomes a successful result without its
 * code being checked. A null parse or a parsing exception becomes a failed result, and a network
 * error becomes a result holding the error message.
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
import com.mivaro.mobile.psc.myinfo.rebate.bean.APPRuleRebateActivityDetailData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RebateActivityDetailRequest extends BaseJsonTask {

    /**
     * Both values are stored untouched and sent as the soaNo and status parameters.
     */
    private String soaNo;
    private String status;
    public RebateActivityDetailRequest(String soaNo,String status){
        this.soaNo = soaNo;//单号
        this.status = status;//状态

    }

    @Override
    public int getMethod() {
        // 0 is the method code shared by all request classes here.
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getAppRuleRebateActivityDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("soaNo",soaNo));
        params.add(new BasicNameValuePair("status",status));

        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        BasicNetResult result = null;
        try {
            APPRuleRebateActivityDetailData data = GsonHelper.toType(json,APPRuleRebateActivityDetailData.class);
            if(data != null){
                // The code inside data is left unchecked here, so a server error still reaches the
                // caller as a success.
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
