/*
 * Queries the payment-success page data for one order in the current store. The parameters are the
 * store code from CartUtils and the order code given to the constructor, sent to a path under the
 * order service base URL. onNetResponse maps the whole reply onto PaySuccessResp and reports
 * success only when the code it inherits from the base response is "000000".
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.PaySuccessResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付成功请求
 */
public class PaySuccessRequest extends BaseNetRequest {
    private String orderCode;

    public PaySuccessRequest(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.ORDER_BASE_URL)
                .append("pos-order/pay/queryPaySuccessfulPage.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));//storeCode 门店code
        nvps.add(new BasicNameValuePair("orderCode", orderCode));//订单code
        SuningLog.e("", "getRequestBody: " + nvps);
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            // The whole reply is mapped, not just a data object, so the status code lands in the
            // inherited fields of the response bean.
            PaySuccessResp paySuccessResp = JsonUtils.fromJson(jsonObject, PaySuccessResp.class);
            // The null check comes first, so a reply that maps to nothing does not throw on
            // getCode.
            if (paySuccessResp != null && "000000".equals(paySuccessResp.getCode())) {
                return new BasicNetResult(true, paySuccessResp);
            }
            // On a non-success code, the parsed response still goes back with the failure, so
            // callers can read its fields.
            return new BasicNetResult(false, paySuccessResp);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception, like a transport error below, yields a bare failure with no data
            // or message.
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
