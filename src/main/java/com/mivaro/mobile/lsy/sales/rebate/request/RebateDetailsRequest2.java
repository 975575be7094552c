/*
 * Fetches rebate details for one order. The order number is the single parameter, sent to the base
 * URL plus a path constant. The JSON reply is converted into RebateDetailsData and wrapped in a
 * success result.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 返利详情
 */
public class RebateDetailsRequest2 extends BaseNetRequest {

    /**
     * Sent unchanged as "orderNo"; it is not checked for null or empty.
     */
    private String orderNo;

    public RebateDetailsRequest2(String orderNo ) {
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + UrlConstants.REBATE_DETAILS_URL;

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("orderNo",orderNo));

        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        // The base class sees the reply first, and its return value is dropped.
        super.onNetResponse(obj);
        try {
            // A null conversion result, or any exception while converting, produces a failed
            // result with no data.
            RebateDetailsData data = GsonHelper.toType(obj, RebateDetailsData.class);
            if (data != null) {
                    return new BasicNetResult(true, data);
               } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // On a network error, the result carries only the error's message.
        return new BasicNetResult(error.getMessage());
    }
}
