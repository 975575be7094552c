/*
 * Sends a chosen delivery date and time for a set of item numbers to the ApiUrls.updateArrivalDate
 * path and maps the JSON reply to PSCUpdateArrivalDateResp. The caller fills an
 * OrderShippingTimeParams and passes it through setTimeParams before the base task builds the
 * body. Success is reported only when the reply parses to a non-null object; parse exceptions and
 * network errors both end as failure.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdateArrivalDateResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认配送送货时间
 */
public class UpdateArrivalDateRequest extends BaseJsonTask {
    /**
     * Same parameter type as UpdateSelfPickupInfoRequest uses, but only itemNoList, date and time
     * are read here.
     */
    private OrderShippingTimeParams timeParams;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Returns 1, like the other Update requests; the delivery and sign requests in this
        // package return 0.
        return 1;
    }

    public void setTimeParams(OrderShippingTimeParams timeParams) {
        this.timeParams = timeParams;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL).append(ApiUrls.updateArrivalDate).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Without timeParams the body is an empty list; no default date or time is filled in.
        if (timeParams != null) {
            // The item number list is flattened into one string by GeneralUtils.list2String, while
            // date and time are passed on as given.
            params.add(new BasicNameValuePair("itemNoList", GeneralUtils.list2String(timeParams.getItemNoList())));
            params.add(new BasicNameValuePair("date", timeParams.getDate()));
            params.add(new BasicNameValuePair("time", timeParams.getTime()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCUpdateArrivalDateResp updateArrivalDate = GsonHelper.toType(jsonObject, PSCUpdateArrivalDateResp.class);
            // A null parse result or a caught exception gives a failed result carrying no response
            // object.
            if (null != updateArrivalDate) {
                result = new BasicNetResult(true, updateArrivalDate);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
