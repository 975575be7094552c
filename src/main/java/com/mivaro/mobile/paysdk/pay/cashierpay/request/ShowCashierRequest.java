/*
 * Builds and queues the request that loads the cashier from the showNewCashier endpoint; it is
 * reached through buildUrl, since requestCashierData is empty here. requestShowCashier writes the
 * same hand-built JSON of auth, device, risk-control, platform and client-key data as the other
 * cashier requests. It then encrypts the payload with the public key, URL-encodes it, posts it
 * through the pay queue and hands back the endpoint URL.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.EncryptUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * ShowCashierRequest: 显示收银台
 */
public class ShowCashierRequest<T> extends BaseCashierRequest<T> {
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    @Override
    public void dispatchRequest(Bundle bundle, int taskTag, ResultCallback<NetResponse> dataCallback, Class<T> clazz) {

    }

    @Override
    public void requestCashierData(Bundle bundle, int taskTag, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {

    }

    @Override
    public String buildUrl(Bundle data, int taskTag, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {
        // Despite the name, this call also sends the request as a side effect, not only the URL.
        return requestShowCashier(data, dataCallback, listener, clazz);
    }

    /**
     * Returns the URL even when building the request failed; the failure is then reported to the
     * error listener.
     */
    private String requestShowCashier(Bundle bundle, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {
        PayLogger.debug("paylog", "paymentNetRequestWithErrorListener");

        String url = baseUrl + "showNewCashier/sdkShowExMerchantCashier.do?";

        StringBuilder data = new StringBuilder();
        Map<String, Object> fields;
        // A comma follows each field, and the final clientKey entry closes the object, matching
        // AddCardRequest's layout.
        data.append("{");
        //authInfo
        {
            fields = new HashMap<String, Object>();
            // A missing orderInfo key gives null from the bundle, and it is still placed inside
            // authInfo.
            fields.put("orderInfo", bundle.getString("orderInfo"));
            data.append(JsonFieldUtils.toJsonField(fields, "authInfo")).append(",");
        }
        String deviceInfo = getDeviceInfo();
        data.append(JsonFieldUtils.toJsonField(deviceInfo, "deviceInfo")).append(",");
        String riskCtlInfo = getRiskCtlInfo();
        data.append(JsonFieldUtils.toJsonField(riskCtlInfo, "riskCtlInfo")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",");
        String platformInfo = getPlatformInfo(bundle);
        data.append(JsonFieldUtils.toJsonField(platformInfo, "platformInfo")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
        PayLogger.debug("paylog1", "channel request param prepared");
        String dataStr = data.toString();
        Map<String, String> params = new HashMap<String, String>();
        SdkJsonRequest mSdkRequest = null;
        try {
            params.put("data", URLEncoder.encode(EncryptUtil.encrypt(dataStr, UrlConfig.getInstance().publicKey), "UTF-8"));
            mSdkRequest = new SdkJsonRequest(Request.Method.POST, url, params, createResponseListener(dataCallback, clazz), listener);
        } catch (Exception e) {
            // Unlike the sibling requests, a build failure is passed to the caller's listener as a
            // VolleyError wrapping the exception, so the caller is not left waiting.
            PayLogger.error(e.getMessage());
            if (listener != null) {
                listener.onErrorResponse(new VolleyError(e));
            }
        }
        PayLogger.debug("paylog1", "channel request param url: " + url);
        // Only a successfully built request is queued; after a failure nothing is sent, and the
        // listener has already been notified.
        if (mSdkRequest != null) {
            RequestQueueManager.getInstance().addToPayQueue(mSdkRequest, this);
        }
        return url;
    }
}
