/*
 * Builds and enqueues the one-click-payment channel's network requests. dispatchRequest maps a
 * business code to one of five private builders, and buildUrl builds the cashier-display request.
 * Each builder writes a JSON string by hand with JsonFieldUtils and encrypts it, either with
 * CipherUtil and the configured public key or with AesCipherUtil. It stores the result under the
 * "data" form field of a POST SdkJsonRequest and adds that request to the pay queue with this
 * instance. Responses are parsed into T through the inherited createResponseListener. Errors go
 * through createErrorListener, except in buildUrl, which uses the listener the caller passes in.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.channel;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CipherUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the class passed to createResponseListener for parsing the response body.
 */
public class FastPayRequest<T> extends BaseCashierRequest<T> {

    public static final String TAG = FastPayRequest.class.getSimpleName();

    /**
     * Read once when the class loads. Every method builds its endpoint from UrlConfig at call
     * time; this stored value is only logged and returned by buildUrl.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    @Override
    public void requestCashierData(Bundle params, int busCode, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> clazzName) {}

    @Override
    public void dispatchRequest(Bundle params, int busCode, ResultCallback<NetResponse> activityCallback, Class<T> clazzName) {
        // A busCode with no case here, for example 1028, issues no request and never calls
        // activityCallback. 1030, for instance, goes to sendSmsCode.
        switch (busCode) {
            case 1027:
                queryPayInfo(params, activityCallback, clazzName);
                break;
            case 1036:
                openSingleClickPay(params, activityCallback, clazzName);
                break;
            case 1030:
                sendSmsCode(params, activityCallback, clazzName);
                break;
            case 1029:
                verifySmsCode(params, activityCallback, clazzName);
                break;
            case 1026:
                verifyPayPwd(params, activityCallback, clazzName);
                break;
        }
    }

    @Override
    public String buildUrl(Bundle params, int busCode, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> clazzName) {
        String url = baseUrl;
        StringBuilder orderInfo = new StringBuilder();
        Map<String, Object> orderInfoMap = new HashMap<>();
        orderInfo.append("{");
        // The checks run in priority order: merchantOrderIds, then payOrderId, then businessType.
        // If businessType is present but is not "1", authInfo is serialised from an empty map. The
        // final else reads orderInfo, which is null when that key is absent.
        if (params.containsKey("merchantOrderIds")) {
            orderInfoMap.put("merchantOrderIds", params.getStringArray("merchantOrderIds"));
        } else if (params.containsKey("payOrderId")) {
            orderInfoMap.put("payOrderId", params.getString("payOrderId"));
        } else if (params.containsKey("businessType")) {
            if ("1".equals(params.getString("businessType"))) {
                orderInfoMap.put("orderInfo", params.getString("orderInfo"));
            }
        } else {
            orderInfoMap.put("orderInfo", params.getString("orderInfo"));
        }
        // The object is built by string concatenation, so a comma must follow every field except
        // the last (clientKey). Adding or moving a field means moving a comma too.
        orderInfo.append(JsonFieldUtils.toJsonField(orderInfoMap, "authInfo")).append(",");
        // platformType is the fixed "02". The clientKey from AesCipherUtil.getOrCreateKey travels
        // inside the payload that is encrypted with the public key.
        orderInfo.append(JsonFieldUtils.toJsonField(getDeviceInfo(), "deviceInfo")).append(",").append(JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",").append(JsonFieldUtils.toJsonField(getPlatformInfo(params), "platformInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        orderInfo.append("}");
        PayLogger.logInfo("dev1", "channel request param built");
        String resultParam = orderInfo.toString();
        SdkJsonRequest request = null;
        Map postParams = new HashMap<>();
        try {
            // The ciphertext is URL-encoded as UTF-8, so characters reserved in form bodies, such
            // as '+', '/' and '=', are escaped before posting.
            postParams.put("data", URLEncoder.encode(CipherUtil.encrypt(resultParam, UrlConfig.getInstance().publicKey), "UTF-8"));
            String requestUrl = UrlConfig.getInstance().sdkServiceUrl + "showNewCashier/sdkShowUnitCashier.do?";
            // The caller's errorListener is used as given, so this request gets none of
            // createErrorListener's toast or NetResponse wrapping.
            request = new SdkJsonRequest(Request.Method.POST,
                    requestUrl, postParams, createResponseListener(
                    callback, clazzName), errorListener);
        } catch (Exception e) {
            PayLogger.logError(e.getMessage());
        }
        PayLogger.logInfo("dev1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, FastPayRequest.this);
        // Returns the baseUrl value read at class load, not the requestUrl the request is actually
        // sent to.
        return url;
    }

    /**
     * 开通一键支付
     */
    private void openSingleClickPay(Bundle params, ResultCallback<NetResponse> callback, Class<T> clazz) {
        String url = baseUrl;
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("{");
        // Unlike the other builders, payOrderId sits at the top level instead of inside authInfo,
        // and no deviceInfo or platformInfo is sent.
        orderInfo.append(JsonFieldUtils.toJsonField((Object) params.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",").append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        orderInfo.append("}");
        PayLogger.logInfo("dev1", "channel request param built");
        String resultParam = orderInfo.toString();
        SdkJsonRequest request = null;
        Map postParams = new HashMap<>();
        try {
            // Encrypted with the AES key from AesCipherUtil instead of the public key used by
            // buildUrl and queryPayInfo.
            postParams.put("data", URLEncoder.encode(AesCipherUtil.encrypt(resultParam), "UTF-8"));
            String requestUrl = UrlConfig.getInstance().sdkServiceUrl + "singleClickPay/openSingleClickPay.do?";
            request = new SdkJsonRequest(Request.Method.POST,
                    requestUrl, postParams, createResponseListener(
                    callback, clazz), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.logError(e.getMessage());
        }
        PayLogger.logInfo("dev1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, FastPayRequest.this);
    }

    /**
     * 查询免密支付信息
     */
    private void queryPayInfo(Bundle params, ResultCallback<NetResponse> callback, Class<T> clazz) {
        String url = baseUrl;
        StringBuilder orderInfo = new StringBuilder();
        Map<String, Object> orderInfoMap = new HashMap<>();
        orderInfo.append("{");
        // authInfo carries one entry, querySingleClickPayInfo, copied unchanged from the bundle.
        orderInfoMap.put("querySingleClickPayInfo", params.getString("querySingleClickPayInfo"));
        // The builderVersion field carries KernelConfig.appId. This payload has no device, risk or
        // platform fields.
        orderInfo.append(JsonFieldUtils.toJsonField(orderInfoMap, "authInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) KernelConfig.appId, "builderVersion")).append(",").append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        orderInfo.append("}");
        PayLogger.logInfo("dev1", "channel request param built");
        String resultParam = orderInfo.toString();
        SdkJsonRequest request = null;
        Map postParams = new HashMap<>();
        try {
            // Encrypted with the configured public key, the same as buildUrl, while the remaining
            // builders use AES.
            postParams.put("data", URLEncoder.encode(CipherUtil.encrypt(resultParam, UrlConfig.getInstance().publicKey),"UTF-8"));
            String requestUrl = UrlConfig.getInstance().sdkServiceUrl + "singleClickPay/query.do?";
            request = new SdkJsonRequest(Request.Method.POST,
                    requestUrl, postParams, createResponseListener(
                    callback, clazz), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.logError(e.getMessage());
        }
        PayLogger.logInfo("dev1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, FastPayRequest.this);
    }

    /**
     * 验证短信验证码
     */
    private void verifySmsCode(Bundle params, ResultCallback<NetResponse> callback, Class<T> clazz) {
        String url = baseUrl;
        StringBuilder orderInfo = new StringBuilder();
        Map<String, Object> orderInfoMap = new HashMap<>();
        orderInfo.append("{");
        // authInfo carries six values from the bundle: the serial number, SMS type and code,
        // signature, signTime and uuidStr.
        orderInfoMap.put("singleClickPaySerialNo", params.getString("singleClickPaySerialNo"));
        orderInfoMap.put("smsType", params.getString("smsType"));
        orderInfoMap.put("smsCode", params.getString("smsCode"));
        orderInfoMap.put("signature", params.getString("signature"));
        orderInfoMap.put("signTime", params.getString("signTime"));
        orderInfoMap.put("uuidStr", params.getString("uuidStr"));
        orderInfo.append(JsonFieldUtils.toJsonField(orderInfoMap, "authInfo")).append(",").append(JsonFieldUtils.toJsonField(getDeviceInfo(), "deviceInfo")).append(",").append(JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",").append(JsonFieldUtils.toJsonField(getPlatformInfo(params), "platformInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        orderInfo.append("}");
        PayLogger.logInfo("dev1", "channel request param built");
        String resultParam = orderInfo.toString();
        SdkJsonRequest request = null;
        Map postParams = new HashMap<>();
        try {
            postParams.put("data", URLEncoder.encode(AesCipherUtil.encrypt(resultParam), "UTF-8"));
            // Posts to the same openAndPay endpoint as verifyPayPwd. The two requests differ only
            // in the authInfo fields they carry.
            String requestUrl = UrlConfig.getInstance().sdkServiceUrl + "singleClickPay/openAndPay.do?";
            request = new SdkJsonRequest(Request.Method.POST,
                    requestUrl, postParams, createResponseListener(
                    callback, clazz), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.logError(e.getMessage());
        }
        PayLogger.logInfo("dev1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, FastPayRequest.this);
    }

    /**
     * 验证支付密码流程
     */
    private void verifyPayPwd(Bundle params, ResultCallback<NetResponse> callback, Class<T> clazz) {
        String url = baseUrl;
        StringBuilder orderInfo = new StringBuilder();
        Map<String, Object> orderInfoMap = new HashMap<>();
        orderInfo.append("{");
        // authInfo holds the payment password, its pwdType and the one-click serial number. The
        // whole payload is then AES-encrypted.
        orderInfoMap.put("payPwd", params.getString("payPwd"));
        orderInfoMap.put("pwdType", params.getString("pwdType"));
        orderInfoMap.put("singleClickPaySerialNo", params.getString("singleClickPaySerialNo"));
        orderInfo.append(JsonFieldUtils.toJsonField(orderInfoMap, "authInfo")).append(",").append(JsonFieldUtils.toJsonField(getDeviceInfo(), "deviceInfo")).append(",").append(JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",").append(JsonFieldUtils.toJsonField(getPlatformInfo(params), "platformInfo")).append(",").append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        orderInfo.append("}");
        PayLogger.logInfo("dev1", "channel request param built");
        String resultParam = orderInfo.toString();
        SdkJsonRequest request = null;
        Map postParams = new HashMap<>();
        try {
            postParams.put("data", URLEncoder.encode(AesCipherUtil.encrypt(resultParam), "UTF-8"));
            String requestUrl = UrlConfig.getInstance().sdkServiceUrl + "singleClickPay/openAndPay.do?";
            request = new SdkJsonRequest(Request.Method.POST,
                    requestUrl, postParams, createResponseListener(
                    callback, clazz), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.logError(e.getMessage());
        }
        PayLogger.logInfo("dev1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, FastPayRequest.this);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(Bundle params, ResultCallback<NetResponse> callback, Class<T> clazz) {
        StringBuilder orderInfo = new StringBuilder();
        // The payload is the single field smsType, wrapped in braces.
        orderInfo.append("{").append(JsonFieldUtils.toJsonField((Object) params.getString("smsType"),"smsType"));
        orderInfo.append("}");
        // Unlike the other builders, which log a fixed message, this one logs the full JSON before
        // encryption.
        PayLogger.logInfo("dev", "sms send request param:" + orderInfo.toString());
        String resultParam = orderInfo.toString();
        SdkJsonRequest request = null;
        Map postParams = new HashMap<>();
        try {
            // The AES ciphertext is put into "data" as is, without the URLEncoder step the other
            // builders apply.
            postParams.put("data", AesCipherUtil.encrypt(resultParam));
            String url = UrlConfig.getInstance().sdkServiceUrl + "singleClickPay/sendSms.do?";
            request = new SdkJsonRequest(Request.Method.POST, url, postParams, createResponseListener(callback, clazz), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.logError(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, FastPayRequest.this);
    }

    /**
     * 创建自定义的错误回调
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> callback) {
        // Used by every dispatchRequest builder. It turns a Volley failure into a toast and, where
        // allowed, a NetResponse for the caller.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.logMessage("mErrorListener");
                // A NeedLogonError is only logged at debug level: it shows no toast and does not
                // reach the callback.
                if (error instanceof NeedLogonError) {
                    PayLogger.logDebug(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                // Any other error is wrapped in a NetResponse through setError, so the callback
                // handles success and failure in onResult. A null callback gets only the toast.
                if (callback != null && !(error instanceof NeedLogonError)) {
                    NetResponse response = new NetResponse();
                    response.setError(error);
                    callback.onResult(response);
                }
            }
        };
    }
}
