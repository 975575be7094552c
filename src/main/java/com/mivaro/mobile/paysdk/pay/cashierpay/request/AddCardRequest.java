/*
 * Builds and queues the request for the frontCashier addCard endpoint. requestCashierData writes a
 * JSON object by string concatenation, then encrypts it with the configured public key,
 * URL-encodes it and posts it as the single data form field through the shared pay queue. The
 * object holds the bundle's orderInfo, the device, risk-control and platform data from
 * BaseCashierRequest, and a client key. dispatchRequest does nothing here, and buildUrl returns
 * null.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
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

public class AddCardRequest<T> extends BaseCashierRequest<T> {
    public static final String TAG = AddCardRequest.class.getSimpleName();

    /**
     * Read once at class initialisation, so a later change to UrlConfig's sdkServiceUrl is not
     * seen by this class.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    @Override
    public void dispatchRequest(Bundle bundle, int taskTag, ResultCallback<NetResponse> data, Class<T> clazz) {

    }

    @Override
    public String buildUrl(Bundle data, int taskTag, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {
        return null;
    }

    @Override
    public void requestCashierData(Bundle bundle, int taskTag, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {

        String url = baseUrl + "frontCashier/addCard.do?";

        StringBuilder data = new StringBuilder();
        Map<String, Object> fields;
        // Each field appends its own trailing comma and the last one closes the brace, so a field
        // added or moved must keep exactly one comma between entries.
        data.append("{");
        //authInfo
        {
            fields = new HashMap<String, Object>();
            // authInfo is a nested object holding only orderInfo; a missing key gives null from
            // the bundle.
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
        // clientKey comes from AesCipherUtil.getOrCreateKey and travels inside the
        // public-key-encrypted payload.
        data.append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");

        PayLogger.debug("paylog1", "channel request param prepared");
        String dataStr = data.toString();
        Map<String, String> params = new HashMap<String, String>();
        SdkJsonRequest mSdkRequest = null;
        try {
            // The ciphertext is URL-encoded as UTF-8 before it becomes the data form field; any
            // exception here is only logged.
            params.put("data", URLEncoder.encode(EncryptUtil.encrypt(dataStr, UrlConfig.getInstance().publicKey), "UTF-8"));
            mSdkRequest = new SdkJsonRequest(Request.Method.POST, url, params, createResponseListener(dataCallback, clazz), listener);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        PayLogger.debug("paylog1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(mSdkRequest, this);
    }


}
