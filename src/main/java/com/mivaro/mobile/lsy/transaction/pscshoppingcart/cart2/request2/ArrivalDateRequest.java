/*
 * Sends a chosen arrival date and time slot for a set of cart items, and turns the server's JSON
 * reply into a PSCUpdateArrivalDateResp. The caller fills an OrderShippingTimeParams and passes it
 * to setShippingTimeParams before the request runs. getUrl and getRequestBody then supply the
 * endpoint and form fields. onNetResponse or onNetErrorResponse produce the BasicNetResult handed
 * back.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUpdateArrivalDateResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * =======================================================
 * 类    描  述：更新时间段
 * =======================================================
 */
public class ArrivalDateRequest extends BaseNetRequest {
    @Override
    public int getMethod() {
        // Method code read by BaseNetRequest. The other update requests here, PayModeRequest and
        // DeliverInfoSaveRequest, also return 1, while the query requests return 0.
        return 1;
    }

    /**
     * Stays null until setShippingTimeParams is called, and while it is null getRequestBody
     * returns an empty field list.
     */
    private OrderShippingTimeParams shippingTimeParams;

    public void setShippingTimeParams(OrderShippingTimeParams params) {
        shippingTimeParams = params;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append(TransactionUrls.cartTwoUpdateArrivalDate).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        if (shippingTimeParams != null) {
            // The item numbers go out as one string built by CollectionUtils.join, not as repeated
            // itemNoList fields.
            nameValuePairArrayList.add(new BasicNameValuePair("itemNoList", CollectionUtils.join(shippingTimeParams.getItemNoList())));
            nameValuePairArrayList.add(new BasicNameValuePair("date", shippingTimeParams.getDate()));
            nameValuePairArrayList.add(new BasicNameValuePair("time", shippingTimeParams.getTime()));
        }
        return nameValuePairArrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            // A null bean and any exception thrown while parsing both end as a failed result with
            // no payload, so callers see the bean only when success is true.
            PSCUpdateArrivalDateResp cartResp =
                    JsonUtils.fromJson(result, PSCUpdateArrivalDateResp.class);
            if (null != cartResp) {
                return new BasicNetResult(true, cartResp);
            }
            return new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base handler runs first; after it, every network error yields a failed result.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
