/*
 * Builds and sends cashier payment requests: each path reads values from a Bundle into a
 * brace-delimited text of comma-joined fields formatted by ParamFormatter, encodes or AES-encrypts
 * that text into a form map, wraps it in a POST PayRequest and queues it with RequestManager.
 * getRequestUrl posts the cashier-display payload and returns its URL, while the four-argument
 * sendRequest routes a request-type code to the submit, SMS-send or SMS-validate builder.
 * Successful responses go through the inherited createResponseListener, and failures go through
 * one of two error listeners that both dismiss the shared loading dialog, only one of which
 * reports back to the caller's callback.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic over the response type T, which each builder passes as clazz to createResponseListener.
 */
public class CashierPayRequest2<T> extends BaseCashierRequest<T> {
    /**
     * Public tag that the error listeners below use when they log a NeedLogonError.
     */
    public static final String logTag = CashierPayRequest2.class.getSimpleName();
    /**
     * Read once when the class initializes, so a base URL changed later in PayUrlConfig is not
     * picked up; every endpoint below is this prefix plus a relative path.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().baseUrl;

    @Override
    public void sendRequest(Bundle bundle, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {

    }

    @Override
    public void sendRequest(Bundle bundle, int reqType, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        // Any reqType other than 1001, 1002 or 1003 falls through to default and sends nothing, so
        // the callback is never invoked for it.
        switch (reqType) {
            case 1001:
                submitPayment(bundle, callback, clazz);
                break;

            case 1002:
                sendSmsCode(bundle, callback, clazz);
                break;

            case 1003:
                validateSmsPayment(bundle, callback, clazz);
                break;

            default:
                break;
        }

    }

    /**
     * Besides returning a URL, this method sends the request: it posts to
     * frontCashier/showCashier.do and returns that address whether or not queuing succeeded.
     */
    @Override
    public String getRequestUrl(Bundle bundle, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {
        String url = baseUrl + "frontCashier/showCashier.do";
        StringBuilder result = new StringBuilder();
        Map<String, Object> param = new HashMap<String, Object>();
        result.append("{");
        // The map holds only orderInfo from the bundle and is written under the authInfo key.
        param.put("orderInfo", bundle.getString("orderInfo"));
        result.append(ParamFormatter.formatField(param, "authInfo")).append(",");
        // preSingleClickPay is included only when the bundle has a non-null value for it; because
        // every field before clientKey ends with its own comma, this optional field can be added
        // or dropped without breaking the separators.
        if (bundle.getString("preSingleClickPay") != null) {
            result.append(ParamFormatter.formatField((Object) bundle.getString("preSingleClickPay"), "preSingleClickPay")).append(",");
        }
        // Device, risk and platform blocks come from inherited builders, and of these only the
        // platformInfo builder receives the bundle.
        result.append(ParamFormatter.formatField(buildDeviceInfo(), "deviceInfo")).append(",");
        result.append(ParamFormatter.formatField(buildRiskParams(), "riskCtlInfo")).append(",");
        result.append(ParamFormatter.formatField((Object) "02", "platformType")).append(",");
        result.append(ParamFormatter.formatField(buildBaseParams(bundle), "platformInfo")).append(",");
        // clientKey is the last field, so it takes no trailing comma before the closing brace; the
        // key comes from the same AesCipherUtil that encrypts the payloads of the other three
        // builders.
        result.append(ParamFormatter.formatField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"));
        result.append("}");
        LogUtil2.debug("jone1", "channel request param prepared");
        String requestParam = result.toString();
        HashMap<String, String> requestData = new HashMap<String, String>();
        PayRequest request = null;
        try {
            // Unlike the other builders, this payload goes through ParamEncoder.encode and is
            // spread into requestData by fillParams rather than AES-encrypted into a single data
            // field.
            ParamEncoder.fillParams(requestData, ParamEncoder.encode(requestParam));
            request = new PayRequest(Request.Method.POST, url, requestData, createResponseListener(callback, clazz),
                    errorListener);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            // On an encoding or construction failure the request is not queued; the caller's
            // errorListener, if one was given, is told directly, and the URL is still returned.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return url;
        }
        LogUtil2.debug("jone1", "channel request param url: " + url);
        // The request is queued with this instance passed alongside it.
        RequestManager.getInstance().addRequest(request, this);
        return url;
    }


    /**
     * 提交支付
     */
    private void submitPayment(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        // The first three fields are always present and every later field writes its own leading
        // comma, so optional fields can be skipped freely; the finished text is encrypted and
        // posted to pays/submitPays.do.
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append(ParamFormatter.formatField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("orderType"), "orderType")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("payModeKey"), "payModeKey"));
        // simplePass and payPwd are each added only when present, since Bundle.getString returns
        // null for a missing key.
        if (bundle.getString("simplePass") != null) {
            result.append(",").append(ParamFormatter.formatField((Object) bundle.getString("simplePass"), "simplePass"));
        }
        if (bundle.getString("payPwd") != null) {
            result.append(",").append(ParamFormatter.formatField((Object) bundle.getString("payPwd"), "payPwd"));
        }
        // encryptAlgorithm is sent only when SecurityConfig holds a non-empty value and simplePass
        // is exactly "1"; for example, simplePass "0" or no simplePass skips it even when an
        // algorithm is configured.
        if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && "1".equals(bundle.getString("simplePass"))) {
            result.append(",").append(ParamFormatter.formatField((Object) SecurityConfig.encryptAlgorithm, "encryptAlgorithm"));
        }

        result.append(",").append(ParamFormatter.formatField((Object) SecurityConfig.supportSecurityKeyboard(), "supportSecurityKeyboard"));
        // When a cached IFAA message exists, it is copied into the caller's bundle under
        // ifaaMessage before appendIfaaParams receives that bundle, and needUpdateAuthData true is
        // added.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            bundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            result.append(",").append(ParamFormatter.formatField(true, "needUpdateAuthData"));
        }
        appendIfaaParams(bundle, result);

        // getBoolean yields false for absent keys, so these flags are always sent and default to
        // false.
        result.append(",").append(ParamFormatter.formatField(bundle.getBoolean("csiAntiFraudGoPay"), "csiAntiFraudGoPay"));
        result.append(",").append(ParamFormatter.formatField(bundle.getBoolean("needCert", false), "needCert"));
        // isNeedCert decides whether the certSign block is attached, separately from the needCert
        // flag sent above; algSign is set only when CertManager reports SHA-256 support, otherwise
        // the block has just sn, signData and signValue.
        if (bundle.getBoolean("isNeedCert", false)) {
            Map<String, Object> param = new HashMap<>();
            param.put("sn", bundle.getString("sn"));
            param.put("signData", bundle.getString("signData"));
            param.put("signValue", bundle.getString("signValue"));
            if (CertManager.getInstance().isSha256Supported()) {
                param.put("algSign", "SHA256withRSA");
            }
            result.append(",").append(ParamFormatter.formatField(param, "certSign"));
        }

        result.append(",").append(ParamFormatter.formatField(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
        // If either cvv2 or expDate is non-empty, both are sent with "" as the fallback for the
        // missing one, plus checkCvv2OrExpDateGoPay true; for example, cvv2 "123" with no expDate
        // sends expDate as "".
        if (!TextUtils.isEmpty(bundle.getString("cvv2")) ||
                !TextUtils.isEmpty(bundle.getString("expDate"))) {
            Map<String, Object> param = new HashMap<>();
            param.put("cvv2", BundleUtil.getString(bundle, "cvv2", ""));
            param.put("expDate", BundleUtil.getString(bundle, "expDate", ""));
            result.append(",").append(ParamFormatter.formatField(param, "bankCardInfo"));
            result.append(",").append(ParamFormatter.formatField(true, "checkCvv2OrExpDateGoPay"));
        }

        appendGuideParams(result);
        // reqTime is added last from the current date-time, and of the three builders only this
        // payload carries it.
        result.append(",").append(ParamFormatter.formatField((Object) PayCommonUtils.currentDateTime(), "reqTime"));
        result.append("}");
        // the parameters carry the password and card data, so they are not logged
        LogUtil2.debug("jone", "payment request param prepared");
        String requestParam = result.toString();
        Map<String, String> requestData = new HashMap<String, String>();
        PayRequest request = null;
        try {
            // The whole payload text is AES-encrypted into a single data form field.
            requestData.put("data", AesCipherUtil.encrypt(requestParam));
            request = new PayRequest(Request.Method.POST, baseUrl + "pays/submitPays.do",
                    requestData, createResponseListener(callback, clazz), buildErrorListener(callback));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            // Encryption or construction failures go through the same listener a network error
            // would use, so the callback still receives a CashierBean carrying the error.
            buildErrorListener(callback).onErrorResponse(new VolleyError(e));
            return;
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 验证短信并支付
     */
    private void validateSmsPayment(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        // The first eight fields are always written whatever the bundle holds; signTime ends that
        // run without a comma, so each later field adds its own leading comma.
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append(ParamFormatter.formatField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("orderType"), "orderType")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("payModeKey"), "payModeKey")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("uuidStr"), "uuidStr")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("signature"), "signature")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("simplePass"), "simplePass")).append(",");

        result.append(ParamFormatter.formatField(bundle.getBoolean("needCert", false), "needCert")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("signTime"), "signTime"));
        // smsInfo always carries all four keys, and values missing from the bundle go in as null.
        Map<String, Object> param = new HashMap<>();
        param.put("smsType", bundle.getString("smsType"));
        param.put("smsCode", bundle.getString("smsCode"));
        param.put("smsSessionId", bundle.getString("smsSessionId"));
        param.put("paySerialNum", bundle.getString("paySerialNum"));
        result.append(",").append(ParamFormatter.formatField(param, "smsInfo"));

        result.append(",").append(ParamFormatter.formatField(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
        if (!TextUtils.isEmpty(bundle.getString("cvv2")) ||
                !TextUtils.isEmpty(bundle.getString("expDate"))) {
            Map<String, Object> bankCardInfo = new HashMap<>();
            bankCardInfo.put("cvv2", BundleUtil.getString(bundle, "cvv2", ""));
            bankCardInfo.put("expDate", BundleUtil.getString(bundle, "expDate", ""));
            result.append(",").append(ParamFormatter.formatField(bankCardInfo, "bankCardInfo"));
            result.append(",").append(ParamFormatter.formatField(true, "checkCvv2OrExpDateGoPay"));
        }

        // This is the same certificate block as in submitPayment, but here it follows
        // bankCardInfo, and this payload has no reqTime.
        if (bundle.getBoolean("isNeedCert", false)) {
            Map<String, Object> certSign = new HashMap<>();
            certSign.put("sn", bundle.getString("sn"));
            certSign.put("signData", bundle.getString("signData"));
            certSign.put("signValue", bundle.getString("signValue"));
            if (CertManager.getInstance().isSha256Supported()) {
                certSign.put("algSign", "SHA256withRSA");
            }
            result.append(",").append(ParamFormatter.formatField(certSign, "certSign"));
        }

        appendGuideParams(result);
        result.append("}");
        // the parameters carry the sms code and card data, so they are not logged
        LogUtil2.debug("jone", "sms payment request param prepared");
        String requestParam = result.toString();
        Map<String, String> requestData = new HashMap<String, String>();
        PayRequest request = null;
        try {
            requestData.put("data", AesCipherUtil.encrypt(requestParam));
            // Posted to pays/validateSmsAndPays.do with the full error listener, so failures both
            // show a toast and reach the callback.
            request = new PayRequest(Request.Method.POST, baseUrl + "pays/validateSmsAndPays.do",
                    requestData, createResponseListener(callback, clazz), buildErrorListener(callback));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            buildErrorListener(callback).onErrorResponse(new VolleyError(e));
            return;
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        // Only five fields are sent, and unlike the other two builders, the full parameter text is
        // logged before encryption.
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append(ParamFormatter.formatField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("orderType"), "orderType")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("payModeKey"), "payModeKey")).append(",");
        result.append(ParamFormatter.formatField((Object) bundle.getString("smsType"), "smsType"));
        result.append(",").append(ParamFormatter.formatField(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
        result.append("}");
        LogUtil2.debug("jone", "sms send request param:" + result.toString());
        String requestParam = result.toString();
        Map<String, String> requestData = new HashMap<String, String>();
        PayRequest request = null;
        try {
            requestData.put("data", AesCipherUtil.encrypt(requestParam));
            request = new PayRequest(Request.Method.POST, baseUrl + "sdkSendSms/sendSms.do",
                    requestData, createResponseListener(callback, clazz), buildSilentErrorListener(callback));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            buildSilentErrorListener(callback).onErrorResponse(new VolleyError(e));
            return;
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Dismisses the loading dialog, then shows a toast for every error except NeedLogonError and
     * hands the callback a new CashierBean with that error set; a NeedLogonError is only logged
     * and the callback is not invoked.
     */
    private Response.ErrorListener buildErrorListener(final ResponseCallback<CashierBean> payCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.debug(logTag, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                // The callback may be null, and this check also keeps logon errors away from it.
                if (payCallback != null && !(error instanceof NeedLogonError)) {
                    CashierBean payData = new CashierBean();
                    payData.setError(error);
                    payCallback.onResult(payData);
                }

            }
        };
    }

    /**
     * Performs the same dialog dismissal and toast as buildErrorListener, but never passes a
     * result to payCallback.
     */
    private Response.ErrorListener buildSilentErrorListener(final ResponseCallback<CashierBean> payCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.debug(logTag, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }
}
