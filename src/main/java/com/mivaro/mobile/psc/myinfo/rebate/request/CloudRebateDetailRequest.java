/*
 * Requests the detail of one cloud rebate application, identified by ticketBillNo, and converts
 * the JSON reply into CloudRebateDetailData. A parsed object counts as a success without its
 * server code being checked. A null parse or any exception during parsing yields a failed result,
 * while a network error yields a result holding the error's message.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云返利申请详情
 */
public class CloudRebateDetailRequest extends BaseJsonTask {
    private String ticketBillNo;

    public CloudRebateDetailRequest(String ticketBillNo){
        this.ticketBillNo = ticketBillNo;
    }

    @Override
    public int getMethod() {
        // Returns 0, the same method code that every request class in this package returns.
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getCloudRebateDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();

        // The number is sent as given, with no null or empty check here.
        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));


        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        BasicNetResult result = null;
        try {
            CloudRebateDetailData data = GsonHelper.toType(json,CloudRebateDetailData.class);
            if(data != null){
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
        // Only the error's message is kept in the returned result.
        return new BasicNetResult(error.getMessage());
    }
}
