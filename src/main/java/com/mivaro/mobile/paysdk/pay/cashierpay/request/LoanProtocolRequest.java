/*
 * Sends the two loan-protocol URL queries. requestCashierData posts an RSA-encrypted, URL-encoded
 * body to the frontCashier endpoint, with failures going to the caller's error listener. Its body
 * holds authInfo, device, risk-control and platform data, plus the client AES key. dispatchRequest
 * routes action 1035 to requestLoanProtocolUrl, which posts only userNo, AES-encrypted, to the
 * loanPay endpoint with a local error listener. Both put their ciphertext in a single "data" field
 * of an SdkJsonRequest and add it to the pay queue. Responses are parsed by the inherited
 * createResponseListener into the caller's class. buildUrl sends nothing and returns null.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.RsaUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 借款协议URL查询请求
 */
public class LoanProtocolRequest<T> extends BaseCashierRequest<T> {

    /**
     * Fixed when the class is initialised, so later changes to sdkServiceUrl in UrlConfig are not
     * picked up.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    /**
     * 查询借款协议URL
     */
    private void requestLoanProtocolUrl(Bundle params,
                                        ResultCallback<NetResponse> callback, Class<T> t) {

        // The body is a one-field object keyed by userNo, taken from the Bundle as given.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{")
                .append(JsonFieldUtils.toJsonField((Object) params.getString("userNo"), "userNo"));

        stringBuilder.append("}");

        PayLogger.debug("jone", "payment request param:" + stringBuilder.toString());

        String url = baseUrl + "loanPay/queryLoanProtocolUrl.do?";
        String aesParam = stringBuilder.toString();
        SdkJsonRequest jsonRequest = null;

        Map<String, String> aesMap = new HashMap<String, String>();
        try {
            // The AES ciphertext goes into "data" without URL encoding, unlike the RSA call below.
            aesMap.put("data", AesCipherUtil.encrypt(aesParam));
            jsonRequest = new SdkJsonRequest(Request.Method.POST, url, aesMap,
                    createResponseListener(callback, t), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
    }

    /**
     * Asks for the same protocol URL under the frontCashier path, keyed by orderInfo instead of
     * userNo.
     */
    @Override
    public void requestCashierData(Bundle params, int requestAction, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> t) {
        String url = baseUrl + "frontCashier/queryLoanProtocolUrl.do?";
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, Object> valueMap = new HashMap<String, Object>();
        // The six top-level fields are joined by hand, so each fragment from toJsonField must be a
        // full name:value pair, with exactly five commas between them.
        stringBuilder.append("{");
        // authInfo nests only orderInfo.
        valueMap.put("orderInfo", params.getString("orderInfo"));
        stringBuilder.append(JsonFieldUtils.toJsonField(valueMap, "authInfo")).append(",");
        // deviceInfo, riskCtlInfo and platformInfo come from the inherited getters. platformType
        // is the fixed string "02".
        stringBuilder.append(JsonFieldUtils.toJsonField(getDeviceInfo(), "deviceInfo")).append(",")
                .append(JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",")
                .append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",")
                .append(JsonFieldUtils.toJsonField(getPlatformInfo(params), "platformInfo")).append(",")
                .append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
        PayLogger.debug("jone1", "channel request param built");
        String aesParam = stringBuilder.toString();
        SdkJsonRequest jsonRequest = null;

        Map<String, String> rsaMap = new HashMap<String, String>();
        try {
            // The body is RSA-encrypted with the configured public key, then URL-encoded as UTF-8.
            rsaMap.put("data", URLEncoder.encode(RsaUtils.encrypt(aesParam, UrlConfig.getInstance().publicKey), "UTF-8"));
            jsonRequest = new SdkJsonRequest(Request.Method.POST, url, rsaMap,
                    createResponseListener(callback, t), errorListener);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        PayLogger.debug("jone1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
    }

    @Override
    public String buildUrl(Bundle params, int requestAction, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> t) {
        return null;
    }

    /**
     * Only action 1035 is handled. Any other code does nothing and never calls the callback.
     */
    @Override
    public void dispatchRequest(Bundle params, int requestAction, ResultCallback<NetResponse> callback, Class<T> t) {
        switch (requestAction) {
            case 1035:
                // 查询借款协议URL
                requestLoanProtocolUrl(params, callback, t);
                break;
            default:
                break;
        }
    }

    /**
     * Every error dismisses the progress dialog. NeedLogonError is only logged under a fixed tag,
     * and other errors show the NetErrorMessages text as a toast. The callback is never called, so
     * failures do not reach the caller as a NetResponse.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info("SdkProtocolQueNetHelper", "NeedLogonError:"+error.getMessage());
                } else {
                    String message = NetErrorMessages.getErrorMessage(error);
                    ToastUtil.showMessage(message);
                }
            }
        };
    }
}
