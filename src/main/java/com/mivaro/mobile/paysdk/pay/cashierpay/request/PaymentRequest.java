/*
 * Sends the payment-stage requests of the cashier. dispatchRequest routes a task tag to one of
 * three private builders, and each writes a JSON body field by field from the bundle. Each builder
 * then AES-encrypts the body with AesCipherUtil and posts it as the data form field to its own
 * endpoint through the shared pay queue. requestCashierData separately posts the cashier-display
 * payload under public-key encryption, using the caller's error listener. Successful responses go
 * through the inherited createResponseListener, and failures go through one of two local error
 * listeners that differ in whether the callback is told.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.EncryptUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PaymentRequest<T> extends BaseCashierRequest<T> {
    public static final String TAG = PaymentRequest.class.getSimpleName();

    /**
     * Captured at class initialisation; every endpoint in this class is this prefix plus a path.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    @Override
    public void dispatchRequest(Bundle bundle, int taskTag, ResultCallback<NetResponse> dataCallback, Class<T> clazz) {
        // 1001: submit payment, 1002: send SMS code, 1003: verify SMS code and pay
        switch (taskTag) {
            case 1001:
                requestPayment(bundle, dataCallback, clazz);
                break;
            case 1002:
                requestSmsSend(bundle, dataCallback, clazz);
                break;
            case 1003:
                requestSmsPayment(bundle, dataCallback, clazz);
                break;
        }
    }

    @Override
    public void requestCashierData(Bundle bundle, int taskTag, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {
        // Same payload layout and public-key encryption as AddCardRequest, but posted to
        // showCashier; errors go to the caller-supplied listener rather than the local ones.
        String url = baseUrl + "frontCashier/showCashier.do?";

        StringBuilder data = new StringBuilder();
        Map<String, Object> fields;
        data.append("{");
        //authInfo
        {
            fields = new HashMap<String, Object>();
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
            // The body is URL-encoded as UTF-8 here, unlike the AES bodies below, which go into
            // the form unencoded; an encryption failure is only logged.
            params.put("data", URLEncoder.encode(EncryptUtil.encrypt(dataStr, UrlConfig.getInstance().publicKey), "UTF-8"));
            mSdkRequest = new SdkJsonRequest(Request.Method.POST, url, params, createResponseListener(dataCallback, clazz), listener);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        PayLogger.debug("paylog1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(mSdkRequest, this);
    }

    @Override
    public String buildUrl(Bundle data, int taskTag, ResultCallback<NetResponse> dataCallback, Response.ErrorListener listener, Class<T> clazz) {
        return null;
    }

    /**
     * Builds the submit-payment body. The three order fields are always present, and payModeKey
     * carries no trailing comma, so every optional field after it prefixes its own comma. Example:
     * with neither simplePass nor payPwd in the bundle, no cached message and isNeedCert false,
     * the body holds payOrderId, orderType, payModeKey, whatever appendIfaaInfo adds, and
     * needCert.
     */
    private void requestPayment(Bundle bundle, ResultCallback<NetResponse> dataCallback, Class<T> clazz) {
        StringBuilder data = new StringBuilder();
        data.append("{").append(JsonFieldUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("orderType"), "orderType")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("payModeKey"), "payModeKey"));
        // Presence decides, not emptiness: an empty string is still sent, and only a missing key
        // is skipped.
        if (bundle.getString("simplePass") != null) {
            data.append(",").append(JsonFieldUtils.toJsonField((Object) bundle.getString("simplePass"), "simplePass"));
        }
        if (bundle.getString("payPwd") != null) {
            data.append(",").append(JsonFieldUtils.toJsonField((Object) bundle.getString("payPwd"), "payPwd"));
        }
        // When getIffaPayCacheMsg returns non-empty text, it is stored in the caller's bundle as
        // ifaaMessage before appendIfaaInfo receives the bundle, and needUpdateAuthData is sent as
        // true. Otherwise the flag is left out rather than sent as false.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            bundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            data.append(",").append(JsonFieldUtils.toJsonField(true, "needUpdateAuthData"));
        }
        appendIfaaInfo(bundle, data);
        // Two bundle keys are read independently: needCert is sent as a field defaulting to false,
        // while isNeedCert only decides whether the certSign object is attached.
        data.append(",").append(JsonFieldUtils.toJsonField(bundle.getBoolean("needCert", false), "needCert"));
        if (bundle.getBoolean("isNeedCert", false)) {
            Map<String, Object> certSign = new HashMap<String, Object>();
            certSign.put("sn", bundle.getString("sn"));
            certSign.put("signData", bundle.getString("signData"));
            certSign.put("signValue", bundle.getString("signValue"));
            data.append(",").append(JsonFieldUtils.toJsonField(certSign, "certSign"));
        }
        data.append("}");
        PayLogger.debug("paylog", "payment request param prepared");
        String dataStr = data.toString();
        Map<String, String> params = new HashMap<String, String>();
        SdkJsonRequest request = null;
        try {
            // AES-encrypted via AesCipherUtil and placed in the form without URL encoding.
            params.put("data", AesCipherUtil.encrypt(dataStr));
            // Errors go through createErrorListener, so the callback hears about every failure
            // except NeedLogonError.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "pays/submitPays.do?", params, createResponseListener(dataCallback, clazz), createErrorListener(dataCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);

    }

    /**
     * Builds the body that submits a payment together with the entered SMS code. Unlike
     * requestPayment, simplePass and the signature fields are always written, whatever the bundle
     * holds. The four SMS values are grouped in a nested smsInfo object appended after signTime.
     */
    private void requestSmsPayment(Bundle bundle, ResultCallback<NetResponse> dataCallback, Class<T> clazz) {
        StringBuilder data = new StringBuilder();
        data.append("{").append(JsonFieldUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("orderType"), "orderType")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("payModeKey"), "payModeKey")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("uuidStr"), "uuidStr")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("signature"), "signature")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("simplePass"), "simplePass")).append(",");
        data.append(JsonFieldUtils.toJsonField(bundle.getBoolean("needCert", false), "needCert")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("signTime"), "signTime"));
        Map<String, Object> smsInfo = new HashMap<String, Object>();
        smsInfo.put("smsType", bundle.getString("smsType"));
        smsInfo.put("smsCode", bundle.getString("smsCode"));
        smsInfo.put("smsSessionId", bundle.getString("smsSessionId"));
        smsInfo.put("paySerialNum", bundle.getString("paySerialNum"));
        // signTime has no trailing comma, so smsInfo supplies its own leading one.
        data.append(",").append(JsonFieldUtils.toJsonField(smsInfo, "smsInfo"));
        if (bundle.getBoolean("isNeedCert", false)) {
            Map<String, Object> certSign = new HashMap<String, Object>();
            certSign.put("sn", bundle.getString("sn"));
            certSign.put("signData", bundle.getString("signData"));
            certSign.put("signValue", bundle.getString("signValue"));
            data.append(",").append(JsonFieldUtils.toJsonField(certSign, "certSign"));
        }
        data.append("}");
        PayLogger.debug("paylog", "sms payment request param prepared");
        String dataStr = data.toString();
        Map<String, String> params = new HashMap<String, String>();
        SdkJsonRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(dataStr));
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "pays/validateSmsAndPays.do?", params, createResponseListener(dataCallback, clazz), createErrorListener(dataCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Asks the server to send an SMS code for the order: four flat fields with smsType last and no
     * nested objects.
     */
    private void requestSmsSend(Bundle bundle, ResultCallback<NetResponse> dataCallback, Class<T> clazz) {
        StringBuilder data = new StringBuilder();
        data.append("{").append(JsonFieldUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("orderType"), "orderType")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("payModeKey"), "payModeKey")).append(",");
        data.append(JsonFieldUtils.toJsonField((Object) bundle.getString("smsType"), "smsType"));
        data.append("}");
        PayLogger.debug("paylog", "sms send request param:" + data.toString());
        String dataStr = data.toString();
        Map<String, String> params = new HashMap<String, String>();
        SdkJsonRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(dataStr));
            // Uses createSmsErrorListener, so a failed send is shown or logged but never reaches
            // dataCallback; only a response is delivered through the callback.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "sdkSendSms/sendSms.do?", params, createResponseListener(dataCallback, clazz), createSmsErrorListener(dataCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);

    }

    /**
     * Builds the listener for payment submissions. Every error dismisses the progress dialog
     * first. A NeedLogonError is only logged, with no toast and no callback. Any other error shows
     * a toast with the NetErrorMessages text and, when a callback was given, is wrapped in a fresh
     * NetResponse with its error set and passed to onResult.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> processor) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError paramVolleyError) {
                PayLogger.trace("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (paramVolleyError instanceof NeedLogonError) {
                    PayLogger.warn(TAG, "NeedLogonError:" + paramVolleyError.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(paramVolleyError));
                }
                // The NeedLogonError check is repeated here, so that error type never reaches the
                // callback even though it was already handled above.
                if (processor != null && !(paramVolleyError instanceof NeedLogonError)) {
                    NetResponse wrap = new NetResponse();
                    wrap.setError(paramVolleyError);
                    processor.onResult(wrap);
                }
            }
        };
    }

    /**
     * Same dismiss, log and toast handling as createErrorListener, but the processor argument is
     * never used, so the caller of an SMS send learns of failure only through the toast or log.
     */
    private Response.ErrorListener createSmsErrorListener(final ResultCallback<NetResponse> processor) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError paramVolleyError) {
                PayLogger.trace("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (paramVolleyError instanceof NeedLogonError) {
                    PayLogger.warn(TAG, "NeedLogonError:" + paramVolleyError.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(paramVolleyError));
                }
            }
        };
    }
}
