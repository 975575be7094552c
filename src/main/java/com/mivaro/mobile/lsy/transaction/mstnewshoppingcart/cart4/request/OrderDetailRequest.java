/*
 * Fetches one order's details for the current store and wraps the reply in a result object. The
 * constructor fixes the order code, getRequestBody pairs it with the store code from CartUtils,
 * and getUrl joins the order service base URL with the query path. In onNetResponse, success
 * requires the code "000000" and a parseable data object, and the result then carries the
 * OrderDetailBean. Every other reply, and any parse exception, gives a failure carrying the
 * server's msg, while transport errors carry the error's own message.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情接口
 */
public class OrderDetailRequest extends BaseNetRequest {

    private String orderCode;

    public OrderDetailRequest(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.ORDER_BASE_URL)
                .append("pos-order/order/queryOrderDetail.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList();
        nvps.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        nvps.add(new BasicNameValuePair("orderCode", orderCode));
        // Logs the full parameter list, including the order code, at error level each time the
        // body is built.
        SuningLog.e("", "getRequestBody: " + nvps);
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        SuningLog.e("tag", "onNetResponse: " + jsonObject);
        String code = jsonObject.optString("code");
        try {
            // A missing code reads as an empty string through optString, so it fails this check.
            if ("000000".equals(code)) {
                Gson gson = new GsonBuilder().create();
                // A JSON-null data field becomes the text "null", for which Gson returns null, and
                // the check below catches that; an absent data field makes get throw instead.
                OrderDetailBean bean = gson.fromJson(jsonObject.get("data").toString(), OrderDetailBean.class);
                if (bean != null) {
                    return new BasicNetResult(true, bean);
                }
            }
        } catch (Exception e) {
        }
        // Reached on a non-success code, a null bean or any exception; optString yields an empty
        // message when msg is absent.
        return new BasicNetResult(jsonObject.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(suningNetError.getMessage());
    }
}
