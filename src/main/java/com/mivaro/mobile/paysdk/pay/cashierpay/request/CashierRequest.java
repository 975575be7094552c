/*
 * Sends the cashier network calls and reports their failures. buildUrl posts the cashier-display
 * request. Its hand-built JSON body carries authInfo, platform data and the key from
 * AesCipherUtil.getOrCreateKey, and it is RSA-encrypted with the configured public key.
 * dispatchRequest routes action codes to the payment-submit and SMS-send calls, whose JSON bodies
 * are AES-encrypted instead. Every call puts its ciphertext in a single "data" field of an
 * SdkJsonRequest, which goes on the pay queue through RequestQueueManager. Responses go through
 * the inherited createResponseListener with the caller's class. Failures go to listeners that
 * dismiss the progress dialog and show a toast, except for NeedLogonError, which is only logged.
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
 * 收银台相关接口请求封装
 */
public class CashierRequest<T> extends BaseCashierRequest<T> {

    public static final String TAG = CashierRequest.class.getSimpleName();
    /**
     * Read once, when the class is initialised, from the UrlConfig singleton, so a later change to
     * sdkServiceUrl does not reach the URLs built here.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    /**
     * Besides building the URL, this also queues the request. It returns the same url whether the
     * request was queued or encryption failed. On failure, errorListener, if non-null, receives
     * the exception wrapped in a VolleyError, and nothing is queued.
     */
    @Override
    public String buildUrl(Bundle params, int requestAction, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> t){
        String url = baseUrl + "pengHua/showCashier.do?";
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, Object> valueMap = new HashMap();
        // The JSON is joined by hand, so each toJsonField result must be a full name:value
        // fragment. The commas must also match the field count: four top-level fields here, which
        // need three commas.
        stringBuilder.append("{");
        // authInfo is a nested object holding only orderInfo, taken from the Bundle as given.
        valueMap.put("orderInfo", params.getString("orderInfo"));
        stringBuilder.append(JsonFieldUtils.toJsonField(valueMap, "authInfo")).append(",");
        // platformType is the fixed string "02". The client key travels inside the RSA-protected
        // body, not in the clear.
        stringBuilder.append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",")
                .append(JsonFieldUtils.toJsonField(getPlatformInfo(params), "platformInfo")).append(",")
                .append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
        PayLogger.debug("jone1", "channel request param built");
        String aesParam = stringBuilder.toString();
        SdkJsonRequest jsonRequest = null;

        Map<String, String> rsaMap = new HashMap();
        try {
            // The RSA output is URL-encoded as UTF-8 before it becomes the "data" field. The
            // AES-encrypted calls below put their ciphertext in without this step.
            rsaMap.put("data", URLEncoder.encode(RsaUtils.encrypt(aesParam, UrlConfig.getInstance().publicKey), "UTF-8"));
            jsonRequest = new SdkJsonRequest(Request.Method.POST, url, rsaMap,
                    createResponseListener(callback, t), errorListener);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            // With a null errorListener, an encryption failure is only logged and the caller hears
            // nothing.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return url;
        }
        PayLogger.debug("jone1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
        return url;
    }

    /**
     * 提交支付
     */
    private void submitPayment(Bundle params,
                               ResultCallback<NetResponse> callback, Class<T> t) {

        // outOrderNo and payModeKey are always sent. simplePass, payPwd and smsCode are added only
        // when non-null, each with its leading comma, so the object stays valid. For example, with
        // only payPwd set, the body holds outOrderNo, payModeKey and payPwd.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{")
                .append(JsonFieldUtils.toJsonField((Object) params.getString("outOrderNo"), "outOrderNo"))
                .append(",").append(JsonFieldUtils.toJsonField((Object) params.getString("payModeKey"), "payModeKey"));
        if (params.getString("simplePass") != null)
            stringBuilder.append(",").append(JsonFieldUtils.toJsonField((Object) params.getString("simplePass"), "simplePass"));
        if (params.getString("payPwd") != null)
            stringBuilder.append(",").append(JsonFieldUtils.toJsonField((Object) params.getString("payPwd"), "payPwd"));
        if (params.getString("smsCode") != null)
            stringBuilder.append(",").append(JsonFieldUtils.toJsonField((Object) params.getString("smsCode"), "smsCode"));


        stringBuilder.append("}");

        PayLogger.debug("jone", "payment request param built");

        String url = baseUrl + "pengHua/phSubmitPays.do?";
        String aesParam = stringBuilder.toString();
        SdkJsonRequest jsonRequest = null;

        Map<String, String> aesMap = new HashMap();
        try {
            // The AES ciphertext is placed in "data" as returned, without URL encoding.
            aesMap.put("data", AesCipherUtil.encrypt(aesParam));
            jsonRequest = new SdkJsonRequest(Request.Method.POST, url, aesMap,
                    createResponseListener(callback, t), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            // An encryption failure goes through a freshly built error listener, so the callback
            // still gets a NetResponse carrying the error. The return then keeps the null request
            // off the queue.
            createErrorListener(callback).onErrorResponse(new VolleyError(e));
            return;
        }
        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
    }

    @Override
    public void requestCashierData(Bundle params, int requestAction, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> t) {

    }

    /**
     * 发送短信验证码
     */
    private void sendSms(Bundle params,
                         ResultCallback<NetResponse> callback, Class<T> t) {

        // The body holds only payModeKey and then outOrderNo; there are no optional fields.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{")
                .append(JsonFieldUtils.toJsonField((Object) params.getString("payModeKey"), "payModeKey"))
                .append(",").append(JsonFieldUtils.toJsonField((Object) params.getString("outOrderNo"), "outOrderNo"));


        stringBuilder.append("}");

        PayLogger.debug("jone", "sms send request param:" + stringBuilder.toString());

        String url = baseUrl + "pengHua/sendSms.do?";
        String aesParam = stringBuilder.toString();
        SdkJsonRequest jsonRequest = null;

        Map<String, String> aesMap = new HashMap();
        try {
            aesMap.put("data", AesCipherUtil.encrypt(aesParam));
            jsonRequest = new SdkJsonRequest(Request.Method.POST, url, aesMap,
                    createResponseListener(callback, t), createSmsErrorListener(callback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            createSmsErrorListener(callback).onErrorResponse(new VolleyError(e));
            return;
        }
        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
    }

    /**
     * Maps action codes to calls: 1031 submits payment and 1032 sends the SMS code. Any other code
     * does nothing and never calls the callback.
     */
    @Override
    public void dispatchRequest(Bundle params, int requestAction, ResultCallback<NetResponse> callback, Class<T> t) {
        switch (requestAction) {
            case 1031://提交支付
                submitPayment(params, callback, t);
                break;
            case 1032://发送短信验证码
                sendSms(params, callback, t);
                break;
            default:
                break;
        }
    }

    /**
     * Every error dismisses the progress dialog first. NeedLogonError is only logged and skips the
     * callback. Any other error shows the NetErrorMessages text as a toast and, if callback is
     * non-null, delivers a NetResponse with the error set.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    String message = NetErrorMessages.getErrorMessage(error);
                    ToastUtil.showMessage(message);
                }
                // Repeats the NeedLogonError check, so a login error never reaches the callback
                // even when one is given.
                if (callback != null && !(error instanceof NeedLogonError)) {
                    NetResponse netResponse = new NetResponse();
                    netResponse.setError(error);
                    callback.onResult(netResponse);
                }
            }
        };
    }

    /**
     * Same handling as createErrorListener, but it takes no callback action for any error.
     */
    private Response.ErrorListener createSmsErrorListener(final ResultCallback<NetResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    String message = NetErrorMessages.getErrorMessage(error);
                    ToastUtil.showMessage(message);
                }
            }
        };
    }

}
