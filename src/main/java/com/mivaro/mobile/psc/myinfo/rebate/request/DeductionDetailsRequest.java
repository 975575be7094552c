/*
 * Requests deduction details identified by purchaseNo and orderItemNo from the getRebateOutDetail
 * address, and converts the JSON reply into DeductionDetailsData. A non-null parse is wrapped as a
 * success whatever code it carries. A null parse or an exception while parsing becomes a failed
 * result, and a network error becomes a result holding the error message.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeductionDetailsRequest extends BaseJsonTask {

    /**
     * Both values are sent exactly as passed in, with no null or format check.
     */
    private String purchaseNo, orderItemNo;
    public DeductionDetailsRequest(String purchaseNo,String orderItemNo){
        this.purchaseNo = purchaseNo;
        this.orderItemNo = orderItemNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getRebateOutDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("purchaseNo", purchaseNo));
        params.add(new BasicNameValuePair("orderItemNo", orderItemNo));

        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        BasicNetResult result = null;
        try {
            // Parsing may throw, and the catch below turns that into a failed result instead of
            // letting it escape.
            DeductionDetailsData data = GsonHelper.toType(json,DeductionDetailsData.class);
            if(data != null){
                result = new BasicNetResult(true,data);
            }else{
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // The stack trace is printed and the method still returns a result.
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
