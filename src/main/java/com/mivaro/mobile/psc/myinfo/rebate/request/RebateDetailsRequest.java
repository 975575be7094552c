/*
 * Requests one page of cloud rebate detail rows for a store and a ticketBillNo, and converts the
 * JSON reply into AppRuleRebateDetailsData. Four text values go out as name-value pairs. As in the
 * other requests here, any non-null parse is a success whatever its code, a null parse or a
 * parsing exception is a failure, and a network error becomes a result holding its message.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：云返利明细
 */

public class RebateDetailsRequest extends BaseJsonTask {

    private String storeCode, pageNum, pageSize, ticketBillNo;
    /**
     * Takes pageNum before pageSize, while the body below lists pageSize first, so callers must
     * follow this constructor's order. For example, new RebateDetailsRequest(code, "1", "20", no)
     * sends pageNum=1 and pageSize=20.
     */
    public RebateDetailsRequest(String storeCode,String pageNum,String pageSize,String ticketBillNo){
        this.storeCode = storeCode;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.ticketBillNo = ticketBillNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getAppRuleRebateDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Each call builds a new list, so the request body reflects the fields as they stand at
        // that moment.
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("storeCode", storeCode));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));

        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        BasicNetResult result = null;
        try {
            AppRuleRebateDetailsData data = GsonHelper.toType(json,AppRuleRebateDetailsData.class);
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
        return new BasicNetResult(error.getMessage());
    }


}
