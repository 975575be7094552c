package com.mivaro.mobile.transfersdk.pay.qpayfirst.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.transfersdk.pay.common.net.ParamRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts paying with the new card that the card page filled in: it sends the card's data and the ways
 * the order is paid, and the server answers by sending the signing SMS code (a CashierSendSms) to the
 * card's phone. release drops the callback and the request that waits.
 */
public class SalaryInfoPresenter {
    private ResponseCallback<NetResponse> callback;

    public void setCallback(ResponseCallback<NetResponse> callback) {
        this.callback = callback;
    }

    public void requestPayment(Bundle args) {
        Map<String, String> body = new HashMap<>();
        body.put("data", AesCipherUtil.encrypt(JSON.toJSONString(QPayPresenter.cardFields(args))));
        RequestQueueManager.getInstance().addToPayQueue(new ParamRequest(Request.Method.POST,
                AppConfig.getInstance().baseUrl + "sdkSendSms/sendSms.do", body, new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                deliver(QPayPresenter.parsed(response, CashierSendSms.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliver(new NetResponse(error));
            }
        }), this);
    }

    private void deliver(NetResponse response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public void release() {
        callback = null;
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
