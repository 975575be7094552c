/*
 * A network task that posts the chosen arrival date and time for a group of cart items to the cart
 * service. The caller sets params with setParams before the body is built. The JSON reply is
 * parsed into PSCUpdateArrivalDateResp and wrapped in a BasicNetResult, which is marked successful
 * only when parsing yields an object. Network errors, null parses and parse exceptions all return
 * an unsuccessful result with no data.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdateArrivalDateResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateArrivalDateRequest extends BaseJsonTask {

    private OrderShippingTimeParams params;


    @Override
    public int getMethod() {
        return 1;
    }


    @Override
    public String getUrl() {
        // The URL is the configured cart base URL followed by the endpoint path constant.
        return new StringBuffer(AppConfig.CART_BASE_URL).append(ApiUrls.updateArrivalDate)
                .toString();
    }


    public void setParams(OrderShippingTimeParams params) {
        this.params = params;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        // With no params set, the body is an empty list and the request is still sent.
        if (params != null) {
            // The item numbers are sent as a single string joined by list2String.
            data.add(new BasicNameValuePair("itemNoList", GeneralUtils.list2String(params.getItemNoList())));
            data.add(new BasicNameValuePair("date", params.getDate()));
            data.add(new BasicNameValuePair("time", params.getTime()));
        }
        return data;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The base class handles the response before it is parsed here.
        super.handleResponse(response);
        BasicNetResult result;
        try {
            PSCUpdateArrivalDateResp resp = GsonHelper.toType(response, PSCUpdateArrivalDateResp.class);
            if (resp != null) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // A parse failure is caught and reported as an unsuccessful result instead of being
            // thrown to the caller.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(Object data) {
        // The raw data is cast to a JSONObject and passed through the same parsing path as
        // handleResponse.
        JSONObject response = (JSONObject) data;
        return handleResponse(response);
    }
}
