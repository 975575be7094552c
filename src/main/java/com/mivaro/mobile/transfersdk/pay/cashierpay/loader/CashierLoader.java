package com.mivaro.mobile.transfersdk.pay.cashierpay.loader;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.EncryptUtil;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.transfersdk.pay.cashierpay.request.PaymentRequest;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.net.ParamRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the transfer cashier (the order, its channels and security switches) for the order info that
 * the caller gave, and sends its payment requests (PaymentRequest). The load body carries a new client
 * key and goes encrypted with the pay service's public key, so that the later requests can be
 * AES-encrypted with that key.
 */
public class CashierLoader<T> extends PaymentRequest<T> {

    /** Queues the load and returns its URL, which the error statistics name it by. */
    public String load(Bundle params, ResponseCallback<NetResponse> callback, Response.ErrorListener errorListener,
                       Class<T> cls) {
        String url = AppConfig.getInstance().baseUrl + "pays/showTransCashier.do";
        if (!params.containsKey("appId")) {
            params.putString("appId", "120001");
        }
        Map<String, Object> authInfo = new HashMap<>();
        authInfo.put("orderInfo", params.getString("orderInfo"));
        Map<String, Object> platformInfo = new HashMap<>();
        platformInfo.put("appId", params.getString("appId"));
        platformInfo.put("sdkVersion", "2");
        Map<String, Object> fields = new HashMap<>();
        fields.put("authInfo", authInfo);
        fields.put("platformType", "02");
        fields.put("platformInfo", platformInfo);
        fields.put("clientKey", AesCipherUtil.getOrCreateKey());
        try {
            Map<String, String> body = new HashMap<>();
            body.put("data", EncryptUtil.encrypt(JSON.toJSONString(fields), UrlConfig.getInstance().publicKey));
            send(new ParamRequest(Request.Method.POST, url, body, parsing(callback, cls), errorListener));
        } catch (Exception e) {
            EpaLog.error("cashier load not sent: " + e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        return url;
    }
}
