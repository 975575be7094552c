/*
 * Builds and sends the cashier's payment-related HTTP requests. Each handler reads values from a
 * Bundle, assembles a JSON object string by hand, encrypts it and posts it as the single form
 * field "data" through an SdkJsonRequest. That request goes to the shared pay queue with this
 * handler as the tag. dispatchRequest routes numeric type codes to the pay, SMS-send, SMS-payment,
 * credit and loan handlers, all of which encrypt with AesCipherUtil. buildUrl issues the cashier
 * display request, which is RSA-encrypted and carries the AES client key. The pay and SMS handlers
 * share helpers that fill a payMode list with JSON-string entries in a fixed order: selected
 * coupons, then sales modes, then the main channel entry.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.RsaUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk 收银台请求类
 */
public class CashierRequestHandler<T> extends BaseCashierRequest<T> {

    /**
     * Log tag for most calls in this class; several calls log under literal tags instead.
     */
    public static final String logTag = CashierRequestHandler.class.getSimpleName();
    /**
     * Read once when the class is initialized. The pay, SMS and cashier-display URLs keep this
     * value even if UrlConfig's sdkServiceUrl changes later; the credit and loan handlers read
     * UrlConfig on every call instead.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    @Override
    public void requestCashierData(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Response.ErrorListener errorListener, Class<T> clazz) {
    }

    /**
     * Ignores type and always issues the cashier display request. The returned string is the
     * endpoint chosen from the bundle's keys, and it is returned only after the request has
     * already been queued.
     */
    @Override
    public String buildUrl(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Response.ErrorListener errorListener, Class<T> clazz) {
        return requestChannelUrl(params, resultCallback, errorListener, clazz);
    }

    @Override
    public void dispatchRequest(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        // Codes map to handlers as follows: 1001 submits a payment, 1002 sends an SMS code, 1003
        // pays after SMS verification, 1004 queries credit info, 1005 queries the current
        // installment and 1034 queries loan info. Any other code sends nothing, so the callback is
        // never invoked for it.
        switch (type) {
            case 1001:
                requestPay(params, resultCallback, clazz);
                break;
            case 1002:
                requestSmsSend(params, resultCallback, clazz);
                break;
            case 1003:
                requestSmsPayment(params, resultCallback, clazz);
                break;
            case 1004:
                requestInstallmentInfo(params, resultCallback, clazz);
                break;
            case 1005:
                requestCurrentInstallment(params, resultCallback, clazz);
                break;
            case 1034:
                requestLoanInfo(params, resultCallback, clazz);
            default:
                break;
        }
    }

    /**
     * Submits a payment. Bundle values are concatenated into JSON in a fixed order, and optional
     * fields are appended only when present.
     */
    private void requestPay(Bundle param, ResultCallback<NetResponse> resultcallback, Class<T> clazz) {
        StringBuilder params = new StringBuilder();
        // rate is always an empty string. Because these five leading fields are always written,
        // every later field can be prefixed with a comma.
        params.append("{").append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("orderType"), "orderType")).append(",").append(JsonFieldUtils.toJsonField((Object) "", "rate")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("installment"), "installment")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("payModeKey"), "payModeKey"));
        // simplePass and payPwd are checked independently, so either, both or neither may be sent,
        // depending on which keys the bundle holds.
        if (param.getString("simplePass") != null) {
            params.append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("simplePass"), "simplePass"));
        }
        if (param.getString("payPwd") != null) {
            params.append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("payPwd"), "payPwd"));
        }
        // When a cached IFAA message exists, it is written into the caller's Bundle, which
        // therefore changes, and needUpdateAuthData is set to true. This happens before
        // appendIfaaInfo receives that same bundle.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            param.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            params.append(",").append(JsonFieldUtils.toJsonField(true, "needUpdateAuthData"));
        }
        appendIfaaInfo(param, params);
        // Holds one JSON string per payment source, in the order coupons, then sales modes, then
        // the main channel entry.
        ArrayList<Object> payModelList = new ArrayList<>();
        addSelectedCoupons(param, payModelList);
        addSalesModes(param, payModelList);
        // getLong returns 0 both for a missing key and for an explicit zero. In either case no
        // channel entry is added, and payMode then holds only coupon and sales entries.
        if (param.getLong("payMoney") != 0) {
            addDefaultPayMode(param, payModelList);
        }
        if (param.getStringArray("merchantOrderIds") != null) {
            params.append(",").append(JsonFieldUtils.toJsonField(param.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        }
        // ArrayList.toString joins the JSON strings as "[a, b]", so payMode receives the text of a
        // JSON array. With no entries it is "[]".
        params.append(",").append(JsonFieldUtils.toJsonField(payModelList.toString(), "payMode"));
        // needCert is always written and defaults to false. The separate key isNeedCert decides
        // whether the certSign object follows.
        params.append(",").append(JsonFieldUtils.toJsonField(param.getBoolean("needCert", false), "needCert"));
        if (param.getBoolean("isNeedCert", false)) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("sn", param.getString("sn"));
            paramsMap.put("signData", param.getString("signData"));
            paramsMap.put("signValue", param.getString("signValue"));
            params.append(",").append(JsonFieldUtils.toJsonField(paramsMap, "certSign"));
        }
        // The base class adds its guide parameters after every other field and just before the
        // closing brace.
        appendGuideParams(params);

        params.append("}");

        PayLogger.debug("jone", "payment request param built");
        String param_data = params.toString();
        Map<String, String> paramsMap = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            // The whole JSON text is AES-encrypted. If encryption or request creation throws, the
            // exception is logged, request stays null, and that value is still passed to
            // addToPayQueue.
            String encrypt = AesCipherUtil.encrypt(param_data);
            paramsMap.put(bodyParam, encrypt);
            // Uses the callback-reporting error listener, so a failed submit other than
            // NeedLogonError comes back to the caller as a NetResponse carrying the error.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "pays/submitPays.do?", paramsMap, createResponseListener(resultcallback, clazz), createErrorListenerWithCallback(resultcallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }
        // The handler itself is passed as the queue tag alongside the request.
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Asks the server to send an SMS code. The payMode list is built as in requestPay, except that
     * the main channel entry also carries quickPayScene.
     */
    private void requestSmsSend(Bundle param, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        StringBuilder params = new StringBuilder();
        params.append("{").append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("smsType"), "smsType")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("orderType"), "orderType"));
        ArrayList<Object> payModelList = new ArrayList<>();
        addSelectedCoupons(param, payModelList);
        addSalesModes(param, payModelList);
        if (param.getLong("payMoney") != 0) {
            // Passing true adds quickPayScene to the channel entry; all other channel fields
            // follow the same rules as requestPay.
            addPayModeEntry(param, payModelList, true);
        }
        params.append(",").append(JsonFieldUtils.toJsonField(payModelList.toString(), "payMode"));

        params.append("}");

        PayLogger.debug("jone", "sms send request param:" + params.toString());
        String param_data = params.toString();
        Map<String, String> paramsMap = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            String encrypt = AesCipherUtil.encrypt(param_data);
            paramsMap.put(bodyParam, encrypt);
            // Uses createErrorListener, so on failure the dialog is dismissed and a toast shown,
            // but resultCallback is not called.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "sdkSendSms/sendSms.do?", paramsMap, createResponseListener(resultCallback, clazz), createErrorListener(resultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Completes a payment after SMS verification. It reuses requestPay's payMode and certificate
     * rules, and always writes uuidStr, signature, simplePass and signTime.
     */
    private void requestSmsPayment(Bundle param, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        StringBuilder params = new StringBuilder();
        params.append("{").append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("orderType"), "orderType")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("installment"), "installment")).append(",").append(JsonFieldUtils.toJsonField((Object) "", "rate")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("uuidStr"), "uuidStr")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("signature"), "signature")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("simplePass"), "simplePass")).append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("signTime"), "signTime"));
        ArrayList<Object> payModelList = new ArrayList<>();
        addSelectedCoupons(param, payModelList);
        addSalesModes(param, payModelList);
        if (param.getLong("payMoney") != 0) {
            addDefaultPayMode(param, payModelList);
        }
        // Groups the four SMS-related bundle values into one nested smsInfo object. A missing key
        // is stored as a null value.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("smsType", param.getString("smsType"));
        paramsMap.put("smsCode", param.getString("smsCode"));
        paramsMap.put("smsSessionId", param.getString("smsSessionId"));
        paramsMap.put("paySerialNum", param.getString("paySerialNum"));
        params.append(",").append(JsonFieldUtils.toJsonField(paramsMap, "smsInfo"));
        params.append(",").append(JsonFieldUtils.toJsonField(payModelList.toString(), "payMode"));
        params.append(",").append(JsonFieldUtils.toJsonField(param.getBoolean("needCert", false), "needCert"));
        if (param.getBoolean("isNeedCert", false)) {
            Map<String, Object> mParams = new HashMap<>();
            mParams.put("sn", param.getString("sn"));
            mParams.put("signData", param.getString("signData"));
            mParams.put("signValue", param.getString("signValue"));
            params.append(",").append(JsonFieldUtils.toJsonField(mParams, "certSign"));
        }
        appendGuideParams(params);
        params.append("}");

        PayLogger.debug("jone", "sms payment request param built");
        String param_data = params.toString();
        Map<String, String> params_map = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            String encrypt = AesCipherUtil.encrypt(param_data);
            params_map.put(bodyParam, encrypt);
            // As with requestPay, errors other than NeedLogonError reach resultCallback as a
            // NetResponse.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "pays/validateSmsAndPays.do?", params_map, createResponseListener(resultCallback, clazz), createErrorListenerWithCallback(resultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Error listener for requests whose caller receives no failure result; the resultListener
     * argument is not used. The progress dialog is dismissed before anything else.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> resultListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                // A NeedLogonError is only logged. Every other error is turned into a user message
                // by NetErrorMessages and shown as a toast.
                if (error instanceof NeedLogonError) {
                    PayLogger.info(logTag, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }

    /**
     * Does the same dismissal and toast as createErrorListener. It then wraps each error other
     * than NeedLogonError in a new NetResponse via setError and delivers it to callback.onResult;
     * a null callback is skipped.
     */
    private Response.ErrorListener createErrorListenerWithCallback(final ResultCallback<NetResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info(logTag, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (callback != null) {
                    // For a NeedLogonError the caller gets neither a toast nor a callback.
                    if (!(error instanceof NeedLogonError)) {
                        NetResponse paymentResp = new NetResponse();
                        paymentResp.setError(error);
                        callback.onResult(paymentResp);
                    }
                }
            }
        };
    }

    /**
     * Queries credit installment info. Both fields are optional, and needSplite records whether
     * one is already written so the second gets a comma. With only payOrderId the body is one
     * field, with both it is ids then payOrderId, and with neither it is "{}".
     */
    private void requestInstallmentInfo(Bundle param, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        StringBuilder params = new StringBuilder();
        params.append("{");
        boolean needSplite = false;
        if (param.getStringArray("merchantOrderIds") != null) {
            params.append(JsonFieldUtils.toJsonField(param.getStringArray("merchantOrderIds"), "merchantOrderIds"));
            needSplite = true;
        }
        // payOrderId must be non-empty text, while merchantOrderIds only needs a non-null array,
        // so an empty array is still sent.
        if (!TextUtils.isEmpty(param.getString("payOrderId"))) {
            if (needSplite) {
                params.append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId"));
            } else {
                params.append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId"));
            }
        }
        params.append("}");

        PayLogger.debug(logTag, "Installment send request param:" + params.toString());
        String param_data = params.toString();
        Map<String, String> paramsMap = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            String encrypt = AesCipherUtil.encrypt(param_data);
            paramsMap.put(bodyParam, encrypt);
            // The base URL is read from UrlConfig on each call rather than from the cached
            // baseUrl.
            String url = UrlConfig.getInstance().sdkServiceUrl + "creditPay/queryCreditInfo.do?";
            request = new SdkJsonRequest(Request.Method.POST, url, paramsMap, createResponseListener(resultCallback, clazz), createErrorListener(resultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Queries loan info. It starts with the same merchantOrderIds and payOrderId rules as
     * requestInstallmentInfo, then adds four optional codes and posts to a different endpoint.
     */
    private void requestLoanInfo(Bundle param, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        StringBuilder params = new StringBuilder();
        params.append("{");
        boolean needSpilte = false;
        if (param.getStringArray("merchantOrderIds") != null) {
            params.append(JsonFieldUtils.toJsonField(param.getStringArray("merchantOrderIds"), "merchantOrderIds"));
            needSpilte = true;
        }
        if (!TextUtils.isEmpty(param.getString("payOrderId"))) {
            if (needSpilte) {
                params.append(",").append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId"));
            } else {
                params.append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId"));
            }
        }
        // These optional codes are appended only when non-empty, each preceded by a comma when a
        // field is already written.
        if (!TextUtils.isEmpty(param.getString("payTypeCode"))) {
            // A length of 1 means only "{" is written. For example, with no order fields but
            // payTypeCode and providerCode set, payTypeCode is appended without a comma and
            // providerCode with one.
            params.append(params.length() > 1 ? "," : "").append(JsonFieldUtils.toJsonField((Object) param.getString("payTypeCode"), "payTypeCode"));
        }
        if (!TextUtils.isEmpty(param.getString("payChannelCode"))) {
            params.append(params.length() > 1 ? "," : "").append(JsonFieldUtils.toJsonField((Object) param.getString("payChannelCode"), "payChannelCode"));
        }
        if (!TextUtils.isEmpty(param.getString("providerCode"))) {
            params.append(params.length() > 1 ? "," : "").append(JsonFieldUtils.toJsonField((Object) param.getString("providerCode"), "providerCode"));
        }
        if (!TextUtils.isEmpty(param.getString("quickAuthId"))) {
            params.append(params.length() > 1 ? "," : "").append(JsonFieldUtils.toJsonField((Object) param.getString("quickAuthId"), "quickAuthId"));
        }
        params.append("}");

        PayLogger.debug(logTag, "Installment send request param:" + params.toString());
        String param_data = params.toString();
        Map<String, String> paramsMap = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            String encrypt = AesCipherUtil.encrypt(param_data);
            paramsMap.put(bodyParam, encrypt);
            // Like the credit handlers, this reads sdkServiceUrl fresh and uses the non-callback
            // error listener.
            String url = UrlConfig.getInstance().sdkServiceUrl + "loanPay/queryLoanInfo.do?";
            request = new SdkJsonRequest(Request.Method.POST, url, paramsMap, createResponseListener(resultCallback, clazz), createErrorListener(resultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Queries the current installment. All four fields are written unconditionally in a fixed
     * order, so the separators are fixed too, and missing bundle values are passed to toJsonField
     * as null.
     */
    private void requestCurrentInstallment(Bundle param, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        StringBuilder params = new StringBuilder();
        params.append("{");
        params.append(JsonFieldUtils.toJsonField((Object) param.getString("amount"), "amount"));
        params.append(",");
        params.append(JsonFieldUtils.toJsonField((Object) param.getString("installmentNum"), "installmentNum"));
        params.append(",");
        params.append(JsonFieldUtils.toJsonField(param.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        params.append(",");
        params.append(JsonFieldUtils.toJsonField((Object) param.getString("payOrderId"), "payOrderId"));
        params.append("}");

        PayLogger.debug(logTag, "Installment pay send request param:" + params.toString());
        String param_data = params.toString();
        Map<String, String> paramsMap = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            String encrypt = AesCipherUtil.encrypt(param_data);
            paramsMap.put(bodyParam, encrypt);
            String url = UrlConfig.getInstance().sdkServiceUrl + "creditPay/quertCurrentInstamentInfo.do?";
            request = new SdkJsonRequest(Request.Method.POST, url, paramsMap, createResponseListener(resultCallback, clazz), createErrorListener(resultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Builds the cashier display request. The endpoint is chosen by which keys the bundle
     * contains, tested with containsKey, so a key mapped to null still counts. Keys are tried in
     * the order merchantOrderIds, payOrderId, businessType, then the fallback. Unlike the other
     * handlers, it uses the caller's errorListener.
     */
    private String requestChannelUrl(Bundle param, ResultCallback<NetResponse> resultCallback, Response.ErrorListener errorListener, Class<T> clazz) {
        PayLogger.debug("jone", "paymentNetRequestWithErrorListener");
        String url = baseUrl;
        StringBuilder sb = new StringBuilder();
        String orderInfo;
        Map<String, Object> paramsMap = new HashMap<>();
        sb.append("{");
        // merchantOrderIds takes precedence when both order keys are present, and authInfo then
        // carries only the ids.
        if (param.containsKey("merchantOrderIds")) {
            PayLogger.info(logTag, "payment code SDK");
            url += "showNewCashier/sdkShowNewCashierAndCouponsByMerIds.do?";
            paramsMap.put("merchantOrderIds", param.getStringArray("merchantOrderIds"));
        } else if (param.containsKey("payOrderId")) {
            url += "showNewCashier/sdkShowNewCashierAndCouponsByPayOrderId.do?";
            paramsMap.put("payOrderId", param.getString("payOrderId"));
        } else if (param.containsKey("businessType")) {
            // Only businessType "1" picks an offline path and adds orderInfo. For any other value
            // the URL stays the bare base and authInfo stays an empty map.
            if ("1".equals(param.getString("businessType"))) {
                // isFromEbuy is tested by presence alone; its value is never read.
                if (param.containsKey("isFromEbuy")) {
                    url += "showNewCashier/sdkShowNewCashierAndCouponsOffline.do?";
                } else {
                    url += "showNewCashier/sdkEppShowNewCashierAndCouponsOffline.do?";
                }
                orderInfo = "orderInfo";
                String orderInfoParam = param.getString("orderInfo");
                paramsMap.put(orderInfo, orderInfoParam);
            }
        } else {
            // AccountType is checked before order_two_pairs, so a bundle holding both selects the
            // first endpoint. All three fallback endpoints send orderInfo.
            if (param.containsKey("AccountType")) {
                PayLogger.info(logTag, "only EPP  Account SDK");
                url += "showNewCashier/sdkEppShowNewCashierAndCoupons.do?";
            } else if (param.containsKey("order_two_pairs")) {
                PayLogger.info(logTag, "all  Account  SDK order_two_pairs");
                url += "showNewCashier/sdkDeposit2ShowNewCashier.do?";
            } else {
                PayLogger.info(logTag, "all  Account  SDK");
                url += "showNewCashier/sdkShowNewCashierAndCoupons.do?";
            }
            orderInfo = "orderInfo";
            String orderInfoParam = param.getString("orderInfo");
            paramsMap.put(orderInfo, orderInfoParam);
        }
        // authInfo is followed by five more fields: device, risk and platform info, a fixed
        // platformType literal, and the clientKey from AesCipherUtil.getOrCreateKey. That is the
        // same utility that encrypts the other handlers' bodies.
        sb.append(JsonFieldUtils.toJsonField(paramsMap, "authInfo")).append(",");
        sb.append(JsonFieldUtils.toJsonField(getDeviceInfo(), "deviceInfo")).append(",");
        sb.append(JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) "02", "platformType")).append(",");
        sb.append(JsonFieldUtils.toJsonField(getPlatformInfo(param), "platformInfo")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        sb.append("}");

        PayLogger.debug("jone1", "channel request param built");
        String param_data = sb.toString();
        Map<String, String> postParams = new HashMap<>();
        SdkJsonRequest request;
        try {
            String bodyParam = "data";
            // This body is RSA-encrypted with the public key from UrlConfig and then URL-encoded
            // as UTF-8, unlike the AES-only bodies elsewhere. Any failure is logged and leaves
            // request null.
            String encrypt = URLEncoder.encode(RsaUtil.encrypt(param_data, UrlConfig.getInstance().publicKey), "UTF-8");
            postParams.put(bodyParam, encrypt);
            request = new SdkJsonRequest(Request.Method.POST, url, postParams, createResponseListener(resultCallback, clazz), errorListener);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
            request = null;
        }

        PayLogger.debug("jone1", "channel request param url: " + url);
        RequestQueueManager.getInstance().addToPayQueue(request, this);
        // The URL is returned whether or not request creation succeeded.
        return url;
    }

    /**
     * Adds one JSON string per SalesModeBean under "salesModeStamp", in list order, with payMoney
     * taken from getOrderSaleAmount. A missing or empty list adds nothing.
     */
    private void addSalesModes(Bundle param_, ArrayList<Object> payModelList) {
        if (param_.getParcelableArrayList("salesModeStamp") == null) {
            return;
        }
        for (SalesModeBean saleMode : param_.<SalesModeBean>getParcelableArrayList("salesModeStamp")) {
            Map<String, Object> payMode = new HashMap<>();
            payMode.put("payMoney", saleMode.getOrderSaleAmount());
            payMode.put("payChannelCode", saleMode.getPayChannelCode());
            payMode.put("payTypeCode", saleMode.getPayTypeCode());
            payMode.put("providerCode", saleMode.getProviderCode());
            payMode.put("rcsCode", saleMode.getRcsCode());
            payMode.put("salesId", saleMode.getSalesId());
            payMode.put("activityCode", saleMode.getActivityCode());
            payModelList.add(JSON.toJSONString(payMode));
        }
    }

    /**
     * Adds one JSON string per VirtualTicketBean under "selectedCoupons". payMoney is the coupon's
     * balance, while amount and couponNumber are sent as separate keys.
     */
    private void addSelectedCoupons(Bundle param, ArrayList<Object> payModelList) {
        if (param.getParcelableArrayList("selectedCoupons") == null) {
            return;
        }
        for (VirtualTicketBean selectedCoupon : param.<VirtualTicketBean>getParcelableArrayList("selectedCoupons")) {
            Map<String, Object> payMode = new HashMap<>();
            payMode.put("payMoney", selectedCoupon.getBalance());
            payMode.put("payChannelCode", selectedCoupon.getPayChannelCode());
            payMode.put("payTypeCode", selectedCoupon.getPayTypeCode());
            payMode.put("providerCode", selectedCoupon.getProviderCode());
            payMode.put("rcsCode", selectedCoupon.getRcsCode());
            payMode.put("amount", selectedCoupon.getAmount());
            payMode.put("couponNumber", selectedCoupon.getCouponNum());
            payModelList.add(JSON.toJSONString(payMode));
        }
    }

    /**
     * Builds the main channel entry. Its five base fields are always present, with payMoney as the
     * bundle's long value, and the remaining keys are added only when their conditions hold.
     */
    private void addPayModeEntry(Bundle param, ArrayList<Object> payModelList, boolean addQuickPayScene) {
        Map<String, Object> payMode = new HashMap<>();
        payMode.put("rcsCode", param.getString("rcsCode"));
        payMode.put("providerCode", param.getString("providerCode"));
        payMode.put("payTypeCode", param.getString("payTypeCode"));
        payMode.put("payChannelCode", param.getString("payChannelCode"));
        payMode.put("payMoney", param.getLong("payMoney"));
        if (addQuickPayScene) {
            payMode.put("quickPayScene", param.getString("quickPayScene"));
        }
        // bankName is sent only together with a non-empty quickAuthId; if the bundle lacks
        // bankName, the map holds a null for it.
        if (!TextUtils.isEmpty(param.getString("quickAuthId"))) {
            payMode.put("quickAuthId", param.getString("quickAuthId"));
            payMode.put("bankName", param.getString("bankName"));
        }
        if (!TextUtils.isEmpty(param.getString("authCode"))) {
            payMode.put("authCode", param.getString("authCode"));
        }
        if (!TextUtils.isEmpty(param.getString("payChannelIdx"))) {
            payMode.put("payChannelIdx", param.getString("payChannelIdx"));
        }
        // Only the first element of coupondsSalses is attached, as couponInfos. A missing or empty
        // list adds no key. The bundle is read twice here, once for the check and once for the
        // value.
        if (getFirstCoupon(param) != null) {
            payMode.put("couponInfos", getFirstCoupon(param));
        }
        payModelList.add(JSON.toJSONString(payMode));
    }

    /**
     * Used by requestPay and requestSmsPayment; it builds the same entry as requestSmsSend but
     * without quickPayScene.
     */
    private void addDefaultPayMode(Bundle param, ArrayList<Object> payModelList) {
        addPayModeEntry(param, payModelList, false);
    }

    /**
     * Returns null for a missing or empty list; otherwise returns element 0 only.
     */
    private CoupondsSalse getFirstCoupon(Bundle payParams) {
        ArrayList<CoupondsSalse> coupons = payParams.getParcelableArrayList("coupondsSalses");
        if (coupons == null) {
            return null;
        }
        if (coupons.size() > 0) {
            return coupons.get(0);
        }
        return null;
    }
}
