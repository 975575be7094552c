/*
 * Builds a GET request to the query domain that sends a list of order numbers as one string
 * parameter. Its reply handlers ignore the response: both a received reply and a network error
 * yield an unsuccessful BasicNetResult without data.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;
import com.mivaro.mobile.lsy.order.config.OrderApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderBatchRequest extends BaseJsonRequest {

    /**
     * Sent as given under the name "orderNos"; stays null if setOrderNos was never called.
     */
    private String orderNos;

    @Override
    public int getMethod() {
        // 0: GET
        return 0;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    @Override
    public String getUrl() {
        // The URL is the query domain followed by the ORDER_NOS_URL path, with no separator added
        // here.
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.QUERY_DOMAIN);
        stringBuffer.append(OrderApi.ORDER_NOS_URL);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNos", orderNos));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result = null;
        // The base class still sees the JSON, but the body itself is not parsed, so every reply
        // yields a result built with false and no data.
        super.onNetResponse(jsonObject);
        result = new BasicNetResult(false);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = null;
        super.onNetErrorResponse(error);
        result = new BasicNetResult(false);
        return result;
    }
}
