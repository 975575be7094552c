/*
 * Builds the cashier's payment network requests from values carried in a Bundle and queues them
 * through RequestManager. sendRequest maps a request code to one of seven private builders, and
 * getRequestUrl runs the cashier-display request and returns the endpoint it picked. Most builders
 * write a JSON object by hand with ParamFormatter.toJsonPair, collect payment-mode entries through
 * the shared add* helpers into a list sent as "payMode", and AES-encrypt the whole text into one
 * "data" form field. Success goes to createResponseListener from the base class. Failures go to
 * one of two listener factories that differ in whether the caller's ResponseCallback hears about
 * them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayDisCount;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the model class handed to createResponseListener, while every callback in this class is
 * typed to CashierBean.
 */
public class CashierPayRequest<T> extends BaseCashierRequest<T> {
    /**
     * Read by the PatchProxy.proxy guard at the top of each method: when a redirect registered
     * here takes over a method, isSupported comes back true and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = CashierPayRequest.class.getSimpleName();
    /**
     * Static and final, so serverUrl is read once, when the class is initialized; the methods that
     * concatenate PayUrlConfig.getInstance().serverUrl read the current value on each call
     * instead.
     */
    private static final String baseUrl = PayUrlConfig.getInstance().serverUrl;


    /**
     * payment
     */
    private void submitPayment(Bundle bundle, final ResponseCallback<CashierBean> listener, Class<T> mClazz) {
        // Redirect guard: returns at once when PatchProxy reports the call was handled elsewhere;
        // every method below opens with the same kind of guard, each with its own number.
        if (PatchProxy.proxy(new Object[]{bundle, listener, mClazz}, this, changeQuickRedirect, false, 27622, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        // The first five pairs are joined with trailing commas, so every field appended after
        // payModeKey must start with its own leading comma to keep the JSON valid.
        sb.append("{");
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("orderType"), "orderType")).append(",");
        // rate is always sent as an empty string and is never read from the bundle.
        sb.append(ParamFormatter.toJsonPair((Object) "", "rate")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("installment"), "installment")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("payModeKey"), "payModeKey"));
        // simplePass and payPwd are written only when the bundle holds a non-null value; an absent
        // key leaves the field out rather than sending it empty.
        if (bundle.getString("simplePass") != null) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("simplePass"), "simplePass"));

        }
        if (bundle.getString("payPwd") != null) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("payPwd"), "payPwd"));

        }
        // Both conditions are needed: with encryptAlgorithm configured but simplePass "0" or
        // absent, no encryptAlgorithm field is sent.
        if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && ("1".equals(bundle.getString("simplePass")))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) SecurityConfig.encryptAlgorithm, "encryptAlgorithm"));
        }
        sb.append(",").append(ParamFormatter.toJsonPair((Object) SecurityConfig.supportSecurityKeyboard(), "supportSecurityKeyboard"));
        // The cached IFAA message is copied into the caller's Bundle under "ifaaMessage" before
        // appendIfaaParams is given that Bundle, and needUpdateAuthData true is added alongside
        // it.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            bundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            sb.append(",").append(ParamFormatter.toJsonPair(true, "needUpdateAuthData"));
        }
        appendIfaaParams(bundle, sb);
        if (!TextUtils.isEmpty(bundle.getString("cashierType"))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("cashierType"), "cashierType"));
        }
        // getBoolean gives false for a missing key, so these two flags are always present in the
        // body.
        sb.append(",").append(ParamFormatter.toJsonPair(bundle.getBoolean("csiAntiFraudGoPay"), "csiAntiFraudGoPay"));
        sb.append(",").append(ParamFormatter.toJsonPair(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
        // One non-empty value is enough to send bankCardInfo; the other entry is filled through
        // BundleUtil with "" as its default, and checkCvv2OrExpDateGoPay true is sent with it.
        if (!TextUtils.isEmpty(bundle.getString("cvv2")) || !TextUtils.isEmpty(bundle.getString("expDate"))) {
            Map<String, Object> bankCardInfoMaps = new HashMap();
            bankCardInfoMaps.put("cvv2", BundleUtil.getString(bundle, "cvv2", ""));
            bankCardInfoMaps.put("expDate", BundleUtil.getString(bundle, "expDate", ""));
            sb.append(",").append(ParamFormatter.toJsonPair(bankCardInfoMaps, "bankCardInfo"));
            sb.append(",").append(ParamFormatter.toJsonPair(true, "checkCvv2OrExpDateGoPay"));
        }
        // Each helper appends one JSON string per entry, in this order: coupons, sales modes,
        // other combination entries, then the main pay mode. ArrayList.toString joins them as "[a,
        // b]", and that text becomes the payMode value.
        ArrayList<Object> bankCombPayParams = new ArrayList();
        addCoupons(bundle, bankCombPayParams);
        addSalesModes(bundle, bankCombPayParams);
        addCombPayInfos(bundle, bankCombPayParams);
        // getLong returns 0 for a missing key, so the main pay-mode entry is skipped both when
        // payMoney is 0 and when it is absent.
        if (bundle.getLong("payMoney") != 0) {
            addDefaultPayMode(bundle, bankCombPayParams);
        }
        if (bundle.getStringArray("merchantOrderIds") != null) {
            sb.append(",").append(ParamFormatter.toJsonPair(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        }
        sb.append(",").append(ParamFormatter.toJsonPair(bankCombPayParams.toString(), "payMode"));
        // needCert is always sent (false by default), while the certSign block depends on the
        // separate "isNeedCert" key.
        sb.append(",").append(ParamFormatter.toJsonPair(bundle.getBoolean("needCert", false), "needCert"));
        if (bundle.getBoolean("isNeedCert", false)) {
            Map<String, Object> certSignInfoMaps = new HashMap();
            certSignInfoMaps.put("sn", bundle.getString("sn"));
            certSignInfoMaps.put("signData", bundle.getString("signData"));
            certSignInfoMaps.put("signValue", bundle.getString("signValue"));
            // algSign is added only when CertManager reports SHA-256 support; otherwise certSign
            // carries just sn, signData and signValue.
            if (CertManager.getInstance().isSha256Supported()) {
                certSignInfoMaps.put("algSign", "SHA256withRSA");
            }
            sb.append(",").append(ParamFormatter.toJsonPair(certSignInfoMaps, "certSign"));
        }
        appendGuideParams(sb);
        // reqTime comes last, so it is the only pair followed by the closing brace.
        sb.append(",").append(ParamFormatter.toJsonPair((Object) PayCommonUtils.currentDateTime(), "reqTime"));
        sb.append("}");
        // the parameters hold the password and card data, so only their size is logged
        LogUtil2.debug("jone", "payment request param length:" + sb.length());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            // The whole JSON text is encrypted and sent as the single form field "data".
            params.put("data", AesCipherUtil.encrypt(paramStr));
            url = baseUrl + "pays/submitPays.do";
            // The callback error listener is used, so on failure the caller's ResponseCallback
            // receives a CashierBean carrying the error.
            request = new PayRequest(1, url, params, createResponseListener(listener, mClazz), createCallbackErrorListener(listener, url));
        } catch (Exception e) {
            // Any exception from encryption or request construction is logged by message only and
            // not rethrown.
            LogUtil2.error(e.getMessage());
        }
        // The request is queued with this object passed alongside it.
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * send sms
     */
    private void sendSms(Bundle boundle, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        if (PatchProxy.proxy(new Object[]{boundle, listener, mClass}, this, changeQuickRedirect, false, 27623, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The body holds only payOrderId, smsType, orderType, payFailGoPay and payMode; no
        // password, card, certificate or IFAA fields are sent for the SMS step.
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("smsType"), "smsType")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("orderType"), "orderType"));
        sb.append(",").append(ParamFormatter.toJsonPair(boundle.getBoolean("payFailGoPay"), "payFailGoPay"));
        ArrayList<Object> bankCombPayParams = new ArrayList();
        addCoupons(boundle, bankCombPayParams);
        addSalesModes(boundle, bankCombPayParams);
        addCombPayInfos(boundle, bankCombPayParams);
        if (boundle.getLong("payMoney") != 0) {
            // addPayMode is called with isSmS true, so the main entry also carries quickPayScene,
            // which submitPayment's entry does not.
            addPayMode(boundle, bankCombPayParams, true);
        }
        sb.append(",").append(ParamFormatter.toJsonPair(bankCombPayParams.toString(), "payMode"));
        sb.append("}");
        LogUtil2.debug("jone", "sms send request param:" + sb.toString());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(paramStr));
            url = baseUrl + "sdkSendSms/sendSms.do";
            // createErrorListener is used here, so a failed SMS send dismisses the dialog, shows
            // or logs the error and reports it, but never calls the ResponseCallback.
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), createErrorListener(listener, url));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * validateSms
     */
    private void validateSmsAndPay(Bundle boundle, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        if (PatchProxy.proxy(new Object[]{boundle, listener, mClass}, this, changeQuickRedirect, false, 27624, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The first eight pairs are written on every call. simplePass is included even when absent
        // from the bundle, unlike in submitPayment.
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("orderType"), "orderType")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("installment"), "installment")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) "", "rate")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("uuidStr"), "uuidStr")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("signature"), "signature")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("simplePass"), "simplePass")).append(",");
        // signTime closes the fixed part without a trailing comma; every later pair adds its own
        // leading comma.
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("signTime"), "signTime"));
        if (!TextUtils.isEmpty(boundle.getString("cashierType"))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) boundle.getString("cashierType"), "cashierType"));
        }
        sb.append(",").append(ParamFormatter.toJsonPair(boundle.getBoolean("payFailGoPay"), "payFailGoPay"));
        if (!TextUtils.isEmpty(boundle.getString("cvv2")) || !TextUtils.isEmpty(boundle.getString("expDate"))) {
            Map<String, Object> bankCardInfoMaps = new HashMap();
            bankCardInfoMaps.put("cvv2", BundleUtil.getString(boundle, "cvv2", ""));
            bankCardInfoMaps.put("expDate", BundleUtil.getString(boundle, "expDate", ""));
            sb.append(",").append(ParamFormatter.toJsonPair(bankCardInfoMaps, "bankCardInfo"));
            sb.append(",").append(ParamFormatter.toJsonPair(true, "checkCvv2OrExpDateGoPay"));
        }
        ArrayList<Object> bankCombPayParams = new ArrayList();
        addCoupons(boundle, bankCombPayParams);
        addSalesModes(boundle, bankCombPayParams);
        addCombPayInfos(boundle, bankCombPayParams);
        if (boundle.getLong("payMoney") != 0) {
            // addDefaultPayMode means addPayMode with isSmS false, so the main entry here has no
            // quickPayScene.
            addDefaultPayMode(boundle, bankCombPayParams);
        }
        // The four SMS values are grouped under smsInfo; a missing key is put into the map as
        // null.
        Map<String, Object> smsInfo = new HashMap();
        smsInfo.put("smsType", boundle.getString("smsType"));
        smsInfo.put("smsCode", boundle.getString("smsCode"));
        smsInfo.put("smsSessionId", boundle.getString("smsSessionId"));
        smsInfo.put("paySerialNum", boundle.getString("paySerialNum"));
        sb.append(",").append(ParamFormatter.toJsonPair(smsInfo, "smsInfo"));
        sb.append(",").append(ParamFormatter.toJsonPair(bankCombPayParams.toString(), "payMode"));
        sb.append(",").append(ParamFormatter.toJsonPair(boundle.getBoolean("needCert", false), "needCert"));
        if (boundle.getBoolean("isNeedCert", false)) {
            Map<String, Object> certSignInfoMaps = new HashMap();
            certSignInfoMaps.put("sn", boundle.getString("sn"));
            certSignInfoMaps.put("signData", boundle.getString("signData"));
            certSignInfoMaps.put("signValue", boundle.getString("signValue"));
            if (CertManager.getInstance().isSha256Supported()) {
                certSignInfoMaps.put("algSign", "SHA256withRSA");
            }
            sb.append(",").append(ParamFormatter.toJsonPair(certSignInfoMaps, "certSign"));
        }
        // Unlike submitPayment, no reqTime is appended before the closing brace.
        appendGuideParams(sb);
        sb.append("}");
        // the parameters hold the sms code and card data, so only their size is logged
        LogUtil2.debug("jone", "sms payment request param length:" + sb.length());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(paramStr));
            url = baseUrl + "pays/validateSmsAndPays.do";
            // The callback error listener is used, so the caller learns of a failed SMS validation
            // through onResult.
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), createCallbackErrorListener(listener, url));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }


    /**
     * Returns a listener that handles only the UI and reporting side of a failure: it dismisses
     * the loading dialog, toasts the error text or logs a login error, and reports the url. Unlike
     * createCallbackErrorListener, it never delivers a result to the ResponseCallback. sendSms and
     * the three query methods use it.
     */
    private Response.ErrorListener createErrorListener(final ResponseCallback<CashierBean> listener, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, url}, this, changeQuickRedirect, false, 27625, new Class[]{ResponseCallback.class, String.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            // The anonymous listener has its own redirect field, which the guard in
            // onErrorResponse checks.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27640, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    LogUtil2.debug("mErrorListener");
                    // The dialog is dismissed first, so the loading UI goes away whatever kind of
                    // error arrived.
                    LoadingDialogManager.getInstance().dismiss();
                    // A NeedLogonError is only logged, with no toast.
                    if (error instanceof NeedLogonError) {
                        LogUtil2.info(CashierPayRequest.TAG, "NeedLogonError:" + error.getMessage());
                    } else {
                        ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                    }
                    // The url reported is the one captured when the listener was created; for the
                    // query methods that is the static baseUrl plus the path.
                    PayCommonUtils.reportRequestError(url, error);
                }
            }
        };
    }

    /**
     * Does the same dismiss, toast or log, and report steps as createErrorListener, then hands the
     * caller a new CashierBean whose only set field is the error. submitPayment, validateSmsAndPay
     * and sendSecondQuickSignSms use it.
     */
    private Response.ErrorListener createCallbackErrorListener(final ResponseCallback<CashierBean> listener, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, url}, this, changeQuickRedirect, false, 27626, new Class[]{ResponseCallback.class, String.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27641, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    LogUtil2.debug("mErrorListener");
                    LoadingDialogManager.getInstance().dismiss();
                    if (error instanceof NeedLogonError) {
                        LogUtil2.info(CashierPayRequest.TAG, "NeedLogonError:" + error.getMessage());
                    } else {
                        ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                    }
                    PayCommonUtils.reportRequestError(url, error);
                    ResponseCallback responseCallback = listener;
                    // No result is delivered for a null callback or for a NeedLogonError; in the
                    // login case the caller hears nothing from this listener.
                    if (responseCallback != null && !(error instanceof NeedLogonError)) {
                        CashierBean bean = new CashierBean();
                        bean.setError(error);
                        responseCallback.onResult(bean);
                    }
                }
            }
        };
    }

    @Override
    public void sendRequest(Bundle bundle, int reqion, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        if (!PatchProxy.proxy(new Object[]{bundle, new Integer(reqion), listener, mClass}, this, changeQuickRedirect, false, 27627, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            // Each code runs one builder and returns; for example 1002 sends an SMS and 1005
            // queries the current installment.
            switch (reqion) {
                case 1001:
                    submitPayment(bundle, listener, mClass);
                    return;
                case 1002:
                    sendSms(bundle, listener, mClass);
                    return;
                case 1003:
                    validateSmsAndPay(bundle, listener, mClass);
                    return;
                case 1004:
                    queryInstallment(bundle, listener, mClass);
                    return;
                case 1005:
                    queryCurrentInstallment(bundle, listener, mClass);
                    return;
                case 1034:
                    queryLoanInfo(bundle, listener, mClass);
                    return;
                case 1037:
                    sendSecondQuickSignSms(bundle, listener, mClass);
                    return;
                default:
                    // Any other code is ignored: nothing is built or queued and no callback is
                    // made.
                    return;
            }
        }
    }

    private void queryInstallment(Bundle bundle, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        if (PatchProxy.proxy(new Object[]{bundle, listener, mClass}, this, changeQuickRedirect, false, 27628, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        // Tracks whether a pair is already written, so payOrderId knows whether it needs a leading
        // comma; with ids and an order id the body is {merchantOrderIds…,payOrderId…}, with only
        // the order id it has no comma, and with neither it is {}.
        boolean multipOrder = false;
        sb.append("{");
        if (bundle.getStringArray("merchantOrderIds") != null) {
            sb.append(ParamFormatter.toJsonPair(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
            multipOrder = true;
        }
        if (!TextUtils.isEmpty(bundle.getString("payOrderId"))) {
            if (multipOrder) {
                sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("payOrderId"), "payOrderId"));
            } else {
                sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("payOrderId"), "payOrderId"));
            }
        }
        sb.append("}");
        LogUtil2.debug(TAG, "Installment send request param:" + sb.toString());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(paramStr));
            // The request URL is read fresh from PayUrlConfig, while the error listener gets
            // baseUrl plus the same path for reporting.
            url = PayUrlConfig.getInstance().serverUrl + "creditPay/queryCreditInfo.do";
            // The query uses createErrorListener, so a failure does not reach the
            // ResponseCallback.
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), createErrorListener(listener, baseUrl + "creditPay/queryCreditInfo.do"));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    private void queryLoanInfo(Bundle bundle, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        boolean multipOrder = false;
        if (PatchProxy.proxy(new Object[]{bundle, listener, mClass}, this, changeQuickRedirect, false, 27629, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The same comma tracking as queryInstallment covers the first two fields.
        if (bundle.getStringArray("merchantOrderIds") != null) {
            sb.append(ParamFormatter.toJsonPair(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
            multipOrder = true;
        }
        if (!TextUtils.isEmpty(bundle.getString("payOrderId"))) {
            if (multipOrder) {
                sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("payOrderId"), "payOrderId"));
            } else {
                sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("payOrderId"), "payOrderId"));
            }
        }
        // Each of the following optional fields is written only when non-empty, always with a
        // leading comma.
        if (!TextUtils.isEmpty(bundle.getString("payTypeCode"))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("payTypeCode"), "payTypeCode"));
        }
        if (!TextUtils.isEmpty(bundle.getString("payChannelCode"))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("payChannelCode"), "payChannelCode"));
        }
        if (!TextUtils.isEmpty(bundle.getString("providerCode"))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("providerCode"), "providerCode"));
        }
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            // quickAuthType is sent only together with a non-empty quickAuthId, and in that case
            // even when quickAuthType itself is absent.
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("quickAuthId"), "quickAuthId"));
            sb.append(",").append(ParamFormatter.toJsonPair((Object) bundle.getString("quickAuthType"), "quickAuthType"));
        }
        sb.append("}");
        LogUtil2.debug(TAG, "Installment send request param:" + sb.toString());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(paramStr));
            url = PayUrlConfig.getInstance().serverUrl + "loanPay/queryLoanInfo.do";
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), createErrorListener(listener, baseUrl + "loanPay/queryLoanInfo.do"));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    private void queryCurrentInstallment(Bundle bundle, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        if (PatchProxy.proxy(new Object[]{bundle, listener, mClass}, this, changeQuickRedirect, false, 27630, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // All four fields are written on every call, whatever the bundle holds.
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("amount"), "amount")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("installmentNum"), "installmentNum")).append(",");
        sb.append(ParamFormatter.toJsonPair(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("payOrderId"), "payOrderId"));
        sb.append("}");
        LogUtil2.debug(TAG, "Installment pay send request param:" + sb.toString());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(paramStr));
            // The URL is read fresh from PayUrlConfig; failures go only to the reporting listener.
            url = PayUrlConfig.getInstance().serverUrl + "creditPay/quertCurrentInstamentInfo.do";
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), createErrorListener(listener, baseUrl + "creditPay/quertCurrentInstamentInfo.do"));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 二次快捷签约发送短信 发送短信 专用接口
     */
    private void sendSecondQuickSignSms(Bundle boundle, ResponseCallback<CashierBean> listener, Class<T> mClass) {
        if (PatchProxy.proxy(new Object[]{boundle, listener, mClass}, this, changeQuickRedirect, false, 27631, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The first five pairs are always written; payModeKey is optional here, while
        // submitPayment always sends it.
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("orderType"), "orderType")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("installment"), "installment")).append(",");
        sb.append(ParamFormatter.toJsonPair(boundle.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) boundle.getString("signTypeFlag"), "signTypeFlag"));
        if (boundle.getString("payModeKey") != null) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) boundle.getString("payModeKey"), "payModeKey"));
        }
        sb.append(",").append(ParamFormatter.toJsonPair((Object) boundle.getString("signScene"), "signScene"));
        if (boundle.getString("simplePass") != null) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) boundle.getString("simplePass"), "simplePass"));
        }
        if (boundle.getString("payPwd") != null) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) boundle.getString("payPwd"), "payPwd"));
        }
        // The same rule as submitPayment: encryptAlgorithm goes out only when it is configured and
        // simplePass is exactly "1".
        if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && ("1".equals(boundle.getString("simplePass")))) {
            sb.append(",").append(ParamFormatter.toJsonPair((Object) SecurityConfig.encryptAlgorithm, "encryptAlgorithm"));
        }
        sb.append(",").append(ParamFormatter.toJsonPair((Object) SecurityConfig.supportSecurityKeyboard(), "supportSecurityKeyboard"));
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            // As in submitPayment, the cached IFAA message is written into the caller's Bundle
            // before appendIfaaParams is given that Bundle.
            boundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            sb.append(",").append(ParamFormatter.toJsonPair(true, "needUpdateAuthData"));
        }
        appendIfaaParams(boundle, sb);

        // The payMode list is built in a different order here: sales modes, then the "payModeBean"
        // parcelable, then coupons and combination entries. addPayMode is not used, and no
        // payMoney check is made.
        ArrayList<Object> bankCombPayParams = new ArrayList();
        addSalesModes(boundle, bankCombPayParams);
        // JSON.toJSON gives a fastjson object, not a string, but its toString yields JSON text, so
        // it joins the list like the string entries.
        bankCombPayParams.add(JSON.toJSON(boundle.getParcelable("payModeBean")));
        addCoupons(boundle, bankCombPayParams);
        addCombPayInfos(boundle, bankCombPayParams);
        sb.append(",").append(ParamFormatter.toJsonPair(bankCombPayParams.toString(), "payMode"));

        sb.append("}");
        // the parameters hold the password, so only their size is logged
        LogUtil2.debug(TAG, "secondQuickSignSendSms request param length:" + sb.length());
        String paramStr = sb.toString();
        Map<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            params.put("data", AesCipherUtil.encrypt(paramStr));
            url = PayUrlConfig.getInstance().serverUrl + "secondQuickSignSendSms/sendSms.do";
            // The request URL comes from the current serverUrl; the callback error listener lets
            // the caller see a failed send through onResult.
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), createCallbackErrorListener(listener, baseUrl + "secondQuickSignSendSms/sendSms.do"));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    @Override
    public void sendRequest(Bundle bundle, int reqion, ResponseCallback<CashierBean> listener, Response.ErrorListener errListener, Class<T> mClass) {
    }

    /**
     * Chooses the cashier-display endpoint by the first key present, in this order: qrCode,
     * merchantOrderIds, payOrderId, businessType, token, AccountType, order_two_pairs, else the
     * default. It puts the matching value into authInfo and returns the chosen URL. For a bundle
     * holding both payOrderId and token, the payOrderId endpoint wins.
     */
    private String requestShowCashier(Bundle bundle, ResponseCallback<CashierBean> listener, Response.ErrorListener errorListener, Class<T> mClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, listener, errorListener, mClass}, this, changeQuickRedirect, false, 27632, new Class[]{Bundle.class, ResponseCallback.class, Response.ErrorListener.class, Class.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LogUtil2.debug("jone", "paymentNetRequestWithErrorListener");
        String url = baseUrl;
        StringBuilder sb = new StringBuilder();
        Map<String, Object> authInfoMaps = new HashMap();
        sb.append("{");
        // containsKey tests presence only, so a key mapped to null still selects its branch.
        if (bundle.containsKey("qrCode")) {
            url = url + "showNewCashier/unionPayShowCashier.do";
            authInfoMaps.put("qrCode", bundle.getString("qrCode"));
        } else if (bundle.containsKey("merchantOrderIds")) {
            LogUtil2.info(TAG, "payment code SDK");
            url = url + "showNewCashier/sdkShowNewCashierAndCouponsByMerIds.do";
            authInfoMaps.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));
        } else if (bundle.containsKey("payOrderId")) {
            url = url + "showNewCashier/sdkShowNewCashierAndCouponsByPayOrderId.do";
            authInfoMaps.put("payOrderId", bundle.getString("payOrderId"));
        } else if (bundle.containsKey("businessType")) {
            if ("1".equals(bundle.getString("businessType"))) {
                // Only the presence of isFromEbuy decides between the two offline endpoints; its
                // value is not read.
                if (bundle.containsKey("isFromEbuy")) {
                    url = url + "showNewCashier/sdkShowNewCashierAndCouponsOffline.do";
                } else {
                    url = url + "showNewCashier/sdkEppShowNewCashierAndCouponsOffline.do";
                }
                authInfoMaps.put("orderInfo", bundle.getString("orderInfo"));
            }
        } else if (bundle.containsKey("token")) {
            url = url + "showNewCashier/sdkShowNewCashierAndCouponsByToken.do";
            // The token value is sent under the orderInfo key, not under token.
            authInfoMaps.put("orderInfo", bundle.getString("token"));
        } else if (bundle.containsKey("AccountType")) {
            LogUtil2.info(TAG, "only EPP  Account SDK");
            url = url + "showNewCashier/sdkEppShowNewCashierAndCoupons.do";
            authInfoMaps.put("orderInfo", bundle.getString("orderInfo"));
        } else if (bundle.containsKey("order_two_pairs")) {
            LogUtil2.info(TAG, "all  Account  SDK order_two_pairs");
            url = url + "showNewCashier/sdkDeposit2ShowNewCashier.do";
            authInfoMaps.put("orderInfo", bundle.getString("orderInfo"));
        } else {
            LogUtil2.info(TAG, "all  Account  SDK");
            url = url + "showNewCashier/sdkShowNewCashierAndCoupons.do";
            authInfoMaps.put("orderInfo", bundle.getString("orderInfo"));
        }
        // authInfo and each following pair carry a trailing comma until clientKey, which is
        // written last without one.
        sb.append(ParamFormatter.toJsonPair(authInfoMaps, "authInfo")).append(",");
        // preSingleClickPay is sent only when the bundle holds a non-null value for it.
        if (bundle.getString("preSingleClickPay") != null) {
            sb.append(ParamFormatter.toJsonPair((Object) bundle.getString("preSingleClickPay"), "preSingleClickPay")).append(",");
        }
        sb.append(ParamFormatter.toJsonPair(buildDeviceInfo(), "deviceInfo")).append(",");
        sb.append(ParamFormatter.toJsonPair(buildRiskParams(), "riskCtlInfo")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) "02", "platformType")).append(",");
        // platformType is a fixed code, and platformInfo is built from the same bundle by the base
        // class.
        sb.append(ParamFormatter.toJsonPair(buildBaseParams(bundle), "platformInfo")).append(",");
        sb.append(ParamFormatter.toJsonPair((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        sb.append("}");
        // the parameters hold the client key, so only their size is logged
        LogUtil2.debug("jone1", "channel request param length:" + sb.length());
        String paramStr = sb.toString();
        HashMap<String, String> params = new HashMap();
        PayRequest request = null;
        try {
            // This body is not AES-wrapped into one "data" field; ParamEncoder encodes it and
            // fillParams spreads the result into the form parameters.
            ParamEncoder.fillParams(params, ParamEncoder.encode(paramStr));
            // The caller's errorListener is passed straight through, so none of this class's
            // dismiss, toast or report steps run for this request.
            request = new PayRequest(1, url, params, createResponseListener(listener, mClass), errorListener);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        LogUtil2.debug("jone1", "channel request param url: " + url);
        RequestManager.getInstance().addRequest(request, this);
        // The URL is returned even when building the request threw, so the caller always learns
        // which endpoint was chosen.
        return url;
    }

    /**
     * Ignores reqion and always runs requestShowCashier, so calling it queues a network request as
     * well as returning the URL.
     */
    @Override
    public String getRequestUrl(Bundle bundle, int reqion, ResponseCallback<CashierBean> listener, Response.ErrorListener errListener, Class<T> mClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, new Integer(reqion), listener, errListener, mClass}, this, changeQuickRedirect, false, 27633, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Response.ErrorListener.class, Class.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return requestShowCashier(bundle, listener, errListener, mClass);
    }

    private void addSalesModes(Bundle boundle, ArrayList<Object> params) {
        // Runs only when the guard does not handle the call and the bundle holds a
        // "salesModeStamp" list; an absent list adds nothing.
        if (!PatchProxy.proxy(new Object[]{boundle, params}, this, changeQuickRedirect, false, 27634, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported && boundle.getParcelableArrayList("salesModeStamp") != null) {
            for (SalesModeBean stamp : boundle.<SalesModeBean>getParcelableArrayList("salesModeStamp")) {
                Map<String, Object> stampPay = new HashMap();
                // Each stamp becomes one JSON string whose payMoney is the stamp's order sale
                // amount.
                stampPay.put("payMoney", stamp.getOrderSaleAmount());
                stampPay.put("payChannelCode", stamp.getPayChannelCode());
                stampPay.put("payTypeCode", stamp.getPayTypeCode());
                stampPay.put("providerCode", stamp.getProviderCode());
                stampPay.put("rcsCode", stamp.getRcsCode());
                stampPay.put("salesId", stamp.getSalesId());
                stampPay.put("activityCode", stamp.getActivityCode());
                params.add(JSON.toJSONString(stampPay));
            }
        }
    }

    private void addCoupons(Bundle boundle, ArrayList<Object> params) {
        // Runs only when the guard does not handle the call and a "selectedCoupons" list exists.
        if (!PatchProxy.proxy(new Object[]{boundle, params}, this, changeQuickRedirect, false, 27635, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported && boundle.getParcelableArrayList("selectedCoupons") != null) {
            for (VirtualTicketBean coupon : boundle.<VirtualTicketBean>getParcelableArrayList("selectedCoupons")) {
                Map<String, Object> couponPay = new HashMap();
                // payMoney comes from the coupon's balance, while amount carries the coupon's
                // separate amount value.
                couponPay.put("payMoney", coupon.getBalance());
                couponPay.put("payChannelCode", coupon.getPayChannelCode());
                couponPay.put("payTypeCode", coupon.getPayTypeCode());
                couponPay.put("providerCode", coupon.getProviderCode());
                couponPay.put("rcsCode", coupon.getRcsCode());
                couponPay.put("amount", coupon.getAmount());
                couponPay.put("couponNumber", coupon.getCouponNum());
                params.add(JSON.toJSONString(couponPay));
            }
        }
    }

    private void addCombPayInfos(Bundle boundle, ArrayList<Object> params) {
        // Each "otherCombPayInfo" entry pays its available amount; an absent list adds nothing.
        if (!PatchProxy.proxy(new Object[]{boundle, params}, this, changeQuickRedirect, false, 27636, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported && boundle.getParcelableArrayList("otherCombPayInfo") != null) {
            for (EppCombPayInfo combPay : boundle.<EppCombPayInfo>getParcelableArrayList("otherCombPayInfo")) {
                Map<String, Object> combPayInfoMaps = new HashMap();
                combPayInfoMaps.put("payMoney", combPay.getAvailableAmount());
                combPayInfoMaps.put("payChannelCode", combPay.getPayChannelCode());
                combPayInfoMaps.put("payTypeCode", combPay.getPayTypeCode());
                combPayInfoMaps.put("providerCode", combPay.getProviderCode());
                combPayInfoMaps.put("rcsCode", combPay.getRcsCode());
                combPayInfoMaps.put("activityCode", combPay.getActivityCode());
                params.add(JSON.toJSONString(combPayInfoMaps));
            }
        }
    }

    /**
     * Builds the single main pay-mode entry from plain bundle keys. For example, payMoney 1000
     * with no discount, quickAuthId, authCode, payChannelIdx or coupon sale gives an entry with
     * only rcsCode, providerCode, payTypeCode, payChannelCode and payMoney 1000.
     */
    private void addPayMode(Bundle boundle, ArrayList<Object> params, boolean isSmS) {
        // For the guard's argument array the boolean is passed as a Byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{boundle, params, new Byte(isSmS ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27637, new Class[]{Bundle.class, ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            Map<String, Object> payModeMaps = new HashMap();
            payModeMaps.put("rcsCode", boundle.getString("rcsCode"));
            payModeMaps.put("providerCode", boundle.getString("providerCode"));
            payModeMaps.put("payTypeCode", boundle.getString("payTypeCode"));
            payModeMaps.put("payChannelCode", boundle.getString("payChannelCode"));
            // payMoney is the bundle's long as stored, 0 when the key is missing.
            payModeMaps.put("payMoney", boundle.getLong("payMoney"));
            // activityCode and salesId are added only when a PayDisCount parcelable is present
            // under "paydisCount".
            if (boundle.getParcelable("paydisCount") != null) {
                PayDisCount discount = boundle.getParcelable("paydisCount");
                payModeMaps.put("activityCode", discount.getActivityCode());
                payModeMaps.put("salesId", discount.getSalesId());
            }
            // quickPayScene belongs only to the SMS-send entry; addDefaultPayMode passes false.
            if (isSmS) {
                payModeMaps.put("quickPayScene", boundle.getString("quickPayScene"));
            }
            // bankName and quickAuthType travel only with a non-empty quickAuthId.
            if (!TextUtils.isEmpty(boundle.getString("quickAuthId"))) {
                payModeMaps.put("quickAuthId", boundle.getString("quickAuthId"));
                payModeMaps.put("quickAuthType", boundle.getString("quickAuthType"));
                payModeMaps.put("bankName", boundle.getString("bankName"));
            }
            if (!TextUtils.isEmpty(boundle.getString("authCode"))) {
                payModeMaps.put("authCode", boundle.getString("authCode"));
            }
            if (!TextUtils.isEmpty(boundle.getString("payChannelIdx"))) {
                payModeMaps.put("payChannelIdx", boundle.getString("payChannelIdx"));
            }
            // Only the first element of "coupondsSalses" is sent as couponInfos, and the field is
            // left out when that list is missing or empty.
            if (getCouponsSalse(boundle) != null) {
                payModeMaps.put("couponInfos", getCouponsSalse(boundle));
            }
            params.add(JSON.toJSONString(payModeMaps));
        }
    }

    /**
     * Main entry for submitPayment and validateSmsAndPay: addPayMode with isSmS false.
     */
    private void addDefaultPayMode(Bundle boundle, ArrayList<Object> params) {
        if (!PatchProxy.proxy(new Object[]{boundle, params}, this, changeQuickRedirect, false, 27638, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            addPayMode(boundle, params, false);
        }
    }


    /**
     * Returns the first element of the "coupondsSalses" list, or null when the list is missing or
     * empty.
     */
    private CoupondsSalse getCouponsSalse(Bundle bundle) {
        CoupondsSalse salse;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 27639, new Class[]{Bundle.class}, CoupondsSalse.class);
        if (result.isSupported) {
            return (CoupondsSalse) result.result;
        }
        ArrayList<CoupondsSalse> salses = bundle.getParcelableArrayList("coupondsSalses");
        if (salses == null || salses.size() <= 0) {
            salse = null;
        } else {
            salse = salses.get(0);
        }
        return salse;
    }
}
