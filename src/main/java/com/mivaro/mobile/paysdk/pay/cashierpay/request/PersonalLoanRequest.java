/*
 * Builds and queues encrypted POST requests for a personal-loan cashier: submitting the loan
 * payment, sending and validating an SMS code, and loading the cashier for a set of merchant
 * orders. The four-argument requestCashierData routes request codes to the three loan operations.
 * Each of those hand-builds a JSON string with toJsonField, encrypts it with KernelEncryptUtil,
 * wraps it as the single form field data in an SdkJsonRequest, and adds it to the pay queue with
 * this object. The five-argument overload builds the cashier-loading request instead, encrypting
 * with the configured public key and reporting failures to the caller's own error listener.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.KernelEncryptUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.PublicKeyEncryptUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils.toJsonField;

public class PersonalLoanRequest<T> extends BaseCashierRequest<T> {

    /**
     * Static final, so the service URL is read from UrlConfig once, when the class is initialised;
     * the overload below reads it again on every call.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    @Override
    public String buildUrl(Bundle payStrategyInfo, int requestType, ResultCallback<NetResponse> callback, Response.ErrorListener listener, Class<T> clazz) {
        return null;
    }

    @Override
    public void requestCashierData(Bundle payStrategyInfo, int requestType, ResultCallback<NetResponse> callback, Class<T> clazz) {

        // There is no default branch: any other code sends nothing and never invokes the callback.
        switch (requestType) {
            case 1023:

                //提交贷款数据
                submitLoan(payStrategyInfo, callback, clazz);

                break;
            case 1024:

                validateSms(payStrategyInfo, callback, clazz);

                break;
            case 1025:

                sendSms(payStrategyInfo, callback, clazz);

                break;
        }

    }

    private void submitLoan(Bundle payStrategyInfo, ResultCallback<NetResponse> callback, Class<T> clazz) {
        SdkJsonRequest request = null;
        StringBuilder dataParams = new StringBuilder();
        // payModeKey is always the first field, so every later field is prefixed with a comma.
        // With no optional keys present, the object holds just payModeKey and needCert.
        dataParams.append("{").append(toJsonField(payStrategyInfo.getString("payModeKey"), "payModeKey"));
        // Only a missing key (null) is skipped; an empty string is still sent as a field.
        if (null != payStrategyInfo.getString("simplePass")) {
            dataParams.append(",").append(toJsonField(payStrategyInfo.getString("simplePass"), "simplePass"));
        }
        if (null != payStrategyInfo.getString("payPwd")) {
            dataParams.append(",").append(toJsonField(payStrategyInfo.getString("payPwd"), "payPwd"));
        }

        // The caller's Bundle is changed in place, so it keeps the ifaaMessage entry after this
        // call. needUpdateAuthData is sent only when a cached message exists.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            payStrategyInfo.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            dataParams.append(",").append(toJsonField(true, "needUpdateAuthData"));
        }
        appendIfaaInfo(payStrategyInfo, dataParams);

        if (null != payStrategyInfo.getString("payOrderId")) {
            dataParams.append(",").append(toJsonField(payStrategyInfo.getString("payOrderId"), "payOrderId"));
        }

        if (payStrategyInfo.getStringArray("merchantOrderIds") != null) {
            dataParams.append(",").append(toJsonField(payStrategyInfo.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        }

        // needCert is always sent, as false when the key is absent. Whether certSign is attached
        // depends on a different key, isNeedCert, and the two are read independently.
        dataParams.append(",").append(toJsonField(payStrategyInfo.getBoolean("needCert", false), "needCert"));
        boolean isNeedCert = payStrategyInfo.getBoolean("isNeedCert", false);
        if (isNeedCert) {
            // HashMap accepts null values, so a missing sn, signData or signValue still goes into
            // the map as null.
            Map<String, Object> certParams = new HashMap<>();
            certParams.put("sn", payStrategyInfo.getString("sn"));
            certParams.put("signData", payStrategyInfo.getString("signData"));
            certParams.put("signValue", payStrategyInfo.getString("signValue"));
            dataParams.append(",").append(toJsonField(certParams, "certSign"));
        }
        dataParams.append("}");
        String dataParamsString = dataParams.toString();

        Map<String, String> paramsMap = new HashMap<>();
        try {
            // The whole JSON string is encrypted and sent as the one form field data. Any
            // exception from encryption or request construction is only logged.
            paramsMap.put("data", KernelEncryptUtil.encryptData(dataParamsString));
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "personalLoan/submit.do?", paramsMap, createResponseListener(callback, clazz), createErrorListener(callback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Unlike submitLoan, no key is checked for null: all five fields are always passed to
     * toJsonField as read from the bundle.
     */
    private void validateSms(Bundle payStrategyInfo, ResultCallback<NetResponse> callback, Class<T> clazz) {
        SdkJsonRequest request = null;
        StringBuilder dataParams = new StringBuilder();
        dataParams.append("{").append(toJsonField(payStrategyInfo.getString("payOrderId"), "payOrderId"))
                .append(",").append(toJsonField(payStrategyInfo.getString("payModeKey"), "payModeKey"))
                .append(",").append(toJsonField(payStrategyInfo.getString("uuidStr"), "uuidStr"))
                .append(",").append(toJsonField(payStrategyInfo.getString("signature"), "signature"))
                .append(",").append(toJsonField(payStrategyInfo.getString("signTime"), "signTime"));

        // 短信
        Map<String, Object> smsInfoMap = new HashMap<>();
        // The SMS type and code go in a nested smsInfo object, not at the top level as in sendSms.
        smsInfoMap.put("smsType", payStrategyInfo.getString("smsType"));
        smsInfoMap.put("smsCode", payStrategyInfo.getString("smsCode"));
        dataParams.append(",").append(toJsonField(smsInfoMap, "smsInfo"));

        dataParams.append("}");
        String dataParamsString = dataParams.toString();

        Map<String, String> paramsMap = new HashMap<>();
        try {
            paramsMap.put("data", KernelEncryptUtil.encryptData(dataParamsString));
            // Uses the SMS error listener, so on a network error the callback is not invoked.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "personalLoan/validateSmsSubmit.do?", paramsMap, createResponseListener(callback, clazz), createSmsErrorListener(callback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Sends three top-level fields; here smsType sits beside payOrderId rather than inside
     * smsInfo.
     */
    private void sendSms(Bundle payStrategyInfo, ResultCallback<NetResponse> callback, Class<T> clazz) {
        SdkJsonRequest request = null;
        StringBuilder dataParams = new StringBuilder();
        dataParams.append("{").append(toJsonField(payStrategyInfo.getString("payOrderId"), "payOrderId"))
                .append(",").append(toJsonField(payStrategyInfo.getString("payModeKey"), "payModeKey"))
                .append(",").append(toJsonField(payStrategyInfo.getString("smsType"), "smsType"));
        dataParams.append("}");
        PayLogger.debug("jone", "sms send request param:" + dataParams.toString());
        String dataParamsString = dataParams.toString();

        Map<String, String> paramsMap = new HashMap<>();
        try {
            paramsMap.put("data", KernelEncryptUtil.encryptData(dataParamsString));
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "personalLoan/sendSms.do?", paramsMap, createResponseListener(callback, clazz), createSmsErrorListener(callback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    //生成通用的errorLisenter处理事件
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> callback) {
        // NeedLogonError is only logged: no toast and no callback. Any other error shows a toast
        // and calls onResult(null). For example, a timeout dismisses the dialog, shows the message
        // from NetErrorMessages and passes null, so callers must treat a null result as failure.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info("SdkLoanNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (callback != null && !(error instanceof NeedLogonError)) {
                    callback.onResult(null);
                }
            }
        };
    }

    //专门给验证短信的设计的errorListener
    private Response.ErrorListener createSmsErrorListener(final ResultCallback<NetResponse> callback) {
        // Same dialog and toast handling as createErrorListener, but the callback is never called.
        // Callers of sendSms and validateSms learn of a network error only through the toast.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info("SdkLoanNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }

    /**
     * requestType is not read. This overload always targets showCashierByMerIds and uses the
     * caller's errorListener in place of either listener built here.
     */
    @Override
    public void requestCashierData(Bundle payStrategyInfo, int requestType, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> clazz) {
        // This local shadows the static field, so the URL reflects UrlConfig as it is at call
        // time.
        String baseUrl = UrlConfig.getInstance().sdkServiceUrl;
        String url = "";
        SdkJsonRequest request = null;
        StringBuilder dataParams = new StringBuilder();
        // authInfo carries only orderInfo, copied from the bundle as a string.
        Map<String, Object> authMap = new HashMap<String, Object>();
        dataParams.append("{");

        url = baseUrl + "personalLoan/showCashierByMerIds.do?";
        authMap.put("orderInfo", payStrategyInfo.getString("orderInfo"));
        dataParams.append(toJsonField(authMap, "authInfo")).append(",");
        // platformType is the fixed value 02; the device, risk-control and platform details come
        // from the base class helpers.
        dataParams.append(toJsonField(getDeviceInfo(), "deviceInfo")).append(",")
                .append(toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",")
                .append(toJsonField("02", "platformType")).append(",")
                .append(toJsonField(getPlatformInfo(payStrategyInfo), "platformInfo")).append(",")
                .append(toJsonField(KernelEncryptUtil.getClientKey(), "clientKey")).append("}");
        // the parameters hold the client key, so only their size is logged
        PayLogger.debug("jone1", "channel request param length:" + dataParams.length());
        String dataParamsString = dataParams.toString();
        Map<String, String> paramsMap = new HashMap<String, String>();
        try {
            // Unlike the other three requests, this payload is encrypted with the configured
            // public key and then URL-encoded as UTF-8.
            paramsMap.put("data", URLEncoder.encode(PublicKeyEncryptUtil.encrypt(dataParamsString, UrlConfig.getInstance().publicKey), "UTF-8"));
            request = new SdkJsonRequest(Request.Method.POST, url, paramsMap, createResponseListener(callback, clazz), errorListener);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        PayLogger.debug("jone1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }
}
