/*
 * Sends the loan cashier's requests: the cashier load, the loan submission, the SMS code send and
 * the SMS code check. The four-argument sendRequest picks one of the last three by request type,
 * and the five-argument sendRequest forwards to sendChannelRequest for the load. Each call builds
 * a JSON body by hand from the Bundle, turns it into form parameters and queues a POST tagged with
 * this object, and the inherited listener parses the answer into the caller's model. The
 * submission and SMS calls use this class's own error listeners, which close the loading dialog
 * and show the network error; the load uses the listener its caller passes.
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
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class LoanRequest<T> extends BaseCashierRequest<T> {
    /**
     * Read once when the class is loaded, so later changes to PayUrlConfig's baseUrl do not reach
     * the three requests that use this field; sendChannelRequest reads the config again on each
     * call.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().baseUrl;


    @Override
    public void sendRequest(Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Class<T> cls) {
        // 1023 submits the loan, 1024 checks an SMS code and 1025 sends one; any other type
        // matches no case, so nothing is sent and the callback is never called.
        switch (requestType) {
            case 1024:
                validateSms(bundle, callback, cls);
                break;
            case 1023:
                submitLoan(bundle, callback, cls);
                break;
            case 1025:
                sendSms(bundle, callback, cls);
                break;
        }
    }

    private void submitLoan(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> cls) {
        StringBuilder stringBuilder = new StringBuilder();
        // payModeKey opens the object with no leading comma, and every later field brings its own
        // comma, so the optional fields can be left out in any combination.
        stringBuilder.append("{")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("payModeKey"), "payModeKey"));

        if (bundle.getString("simplePass") != null) {
            stringBuilder.append(",")
                    .append(ParamFormatter.toJsonField((Object) bundle.getString("simplePass"), "simplePass"));
        }

        if (bundle.getString("payPwd") != null) {
            stringBuilder.append(",")
                    .append(ParamFormatter.toJsonField((Object) bundle.getString("payPwd"), "payPwd"));
        }

        // encryptAlgorithm is sent only when an algorithm is configured and simplePass is "1"; a
        // body whose simplePass is absent or has another value never carries it.
        if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && "1".equals(bundle.getString("simplePass"))) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) SecurityConfig.encryptAlgorithm, "encryptAlgorithm"));
        }

        stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) SecurityConfig.supportSecurityKeyboard(), "supportSecurityKeyboard"));

        // The cached IFAA message is written into the bundle before appendIfaaParams runs, because
        // that method reads ifaaMessage from the bundle. needUpdateAuthData true goes with it, and
        // the message stays in the caller's bundle afterwards.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            bundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            stringBuilder.append(",").append(ParamFormatter.toJsonField(Boolean.valueOf(true), "needUpdateAuthData"));
        }
        appendIfaaParams(bundle, stringBuilder);

        if (bundle.getString("payOrderId") != null) {
            stringBuilder.append(",")
                    .append(ParamFormatter.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId"));
        }
        if (bundle.getStringArray("merchantOrderIds") != null) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((bundle.getStringArray("merchantOrderIds")), "merchantOrderIds"));
        }

        // needCert copies the bundle's "needCert" flag, default false, while the certSign block
        // below depends on the separate "isNeedCert" key; the two flags are read independently.
        stringBuilder.append(',').append(ParamFormatter.toJsonField(Boolean.valueOf(bundle.getBoolean("needCert", false)), "needCert"));
        if (bundle.getBoolean("isNeedCert", false)) {
            final Map<String, Object> map = new HashMap<>();
            map.put("sn", bundle.getString("sn"));
            map.put("signData", bundle.getString("signData"));
            map.put("signValue", bundle.getString("signValue"));
            // algSign is added only when the certificate manager reports SHA-256 support;
            // otherwise certSign carries just sn, signData and signValue.
            if (CertManager.getInstance().isSha256Supported()) {
                map.put("algSign", "SHA256withRSA");
            }
            stringBuilder.append(",").append(ParamFormatter.toJsonField(map, "certSign"));
        }
        stringBuilder.append("}");

        // the parameters carry the payment password, so only their size is logged
        LogUtil2.info("jone", "payment request param length:" + stringBuilder.length());
        String data = stringBuilder.toString();
        PayRequest stringRequest = null;
        Map stringMap = new HashMap<>();
        try {
            // The whole JSON text is AES-encrypted and sent as the single form parameter "data".
            stringMap.put("data", AesCipherUtil.encrypt(data));
            // createResponseListener resolves to the inherited CashierBean overload, and the error
            // listener is this class's one-argument createLoanErrorListener, not the inherited
            // two-argument one.
            stringRequest = new PayRequest(Request.Method.POST, baseUrl + "personalLoan/submit.do?", stringMap,
                    createResponseListener(callback, cls), createLoanErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(stringRequest, this);
    }


    private void validateSms(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> cls) {
        StringBuilder stringBuilder = new StringBuilder();
        // The five identifying fields are written whether or not the bundle holds them; smsType
        // and smsCode then go inside a nested smsInfo object.
        stringBuilder.append("{")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("payModeKey"), "payModeKey")).append(",")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("uuidStr"), "uuidStr")).append(",")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("signature"), "signature")).append(",")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("signTime"), "signTime"));

        final Map<String, Object> map = new HashMap<>();
        map.put("smsType", bundle.getString("smsType"));
        map.put("smsCode", bundle.getString("smsCode"));
        stringBuilder.append(",").append(ParamFormatter.toJsonField(map, "smsInfo"));

        // The certificate part follows the same needCert and isNeedCert rule as the loan
        // submission.
        stringBuilder.append(',').append(ParamFormatter.toJsonField(Boolean.valueOf(bundle.getBoolean("needCert", false)), "needCert"));
        if (bundle.getBoolean("isNeedCert", false)) {
            final Map<String, Object> certSign = new HashMap<>();
            certSign.put("sn", bundle.getString("sn"));
            certSign.put("signData", bundle.getString("signData"));
            certSign.put("signValue", bundle.getString("signValue"));
            if (CertManager.getInstance().isSha256Supported()) {
                certSign.put("algSign", "SHA256withRSA");
            }
            stringBuilder.append(",").append(ParamFormatter.toJsonField(certSign, "certSign"));
        }
        stringBuilder.append("}");

        // the parameters carry the SMS code, so only their size is logged
        LogUtil2.info("jone", "sms payment request param length:" + stringBuilder.length());
        String data = stringBuilder.toString();
        PayRequest stringRequest = null;
        Map stringMap = new HashMap<>();
        try {
            // Encrypted into "data" like the submission, but failures go to the SMS error
            // listener, which does not call the callback.
            stringMap.put("data", AesCipherUtil.encrypt(data));
            stringRequest = new PayRequest(Request.Method.POST, baseUrl + "personalLoan/validateSmsSubmit.do?", stringMap,
                    createResponseListener(callback, cls), createSmsErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(stringRequest, this);
    }

    private void sendSms(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> cls) {
        StringBuilder stringBuilder = new StringBuilder();
        // Only payOrderId, payModeKey and smsType are sent; there is no certificate or IFAA part.
        stringBuilder.append("{")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("payModeKey"), "payModeKey")).append(",")
                .append(ParamFormatter.toJsonField((Object) bundle.getString("smsType"), "smsType"));
        stringBuilder.append("}");

        LogUtil2.info("jone", "sms send request param:" + stringBuilder.toString());
        String data = stringBuilder.toString();
        PayRequest stringRequest = null;
        Map stringMap = new HashMap<>();
        try {
            // Encrypted into the single "data" parameter, with the SMS error listener handling
            // failures.
            stringMap.put("data", AesCipherUtil.encrypt(data));
            stringRequest = new PayRequest(Request.Method.POST, baseUrl + "personalLoan/sendSms.do?", stringMap,
                    createResponseListener(callback, cls), createSmsErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(stringRequest, this);
    }


    /**
     * Closes the loading dialog on every error. A NeedLogonError is only logged, with no toast and
     * no callback. Any other error shows the message NetErrorMessages derives from it and then
     * calls back with null, the same signal the success listener gives for a parse failure.
     */
    private Response.ErrorListener createLoanErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.debug("SdkLoanNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (callback != null && !(error instanceof NeedLogonError)) {
                    callback.onResult(null);
                }
            }
        };
    }


    /**
     * Handles the dialog and the toast the same way as createLoanErrorListener, but never calls
     * the callback, so a failed SMS request sends nothing back to the caller through it.
     */
    private Response.ErrorListener createSmsErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.debug("SdkLoanNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }

    /**
     * Returns null instead of refusing the call like the base class, so a caller gets neither a
     * URL nor an exception.
     */
    @Override
    public String getRequestUrl(Bundle savedInstanceState, int type, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        return null;
    }

    /** The loan cashier's load, as its prepare screen asks it (with its error listener). */
    @Override
    public void sendRequest(Bundle bundle, int type, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        sendChannelRequest(bundle, type, callback, errorListener, cls);
    }

    @Override
    public void sendChannelRequest(Bundle savedInstanceState, int type, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        // The base URL is read from the config on each call, unlike the static baseUrl the other
        // three requests use.
        String domain = PayUrlConfig.getInstance2().baseUrl;
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, Object> map = new HashMap<>();

        stringBuilder.append("{");

        String url = domain + "personalLoan/showCashierByMerIds.do?";
        // authInfo wraps just the bundle's orderInfo, as {"orderInfo": ...}.
        map.put("orderInfo", savedInstanceState.getString("orderInfo"));
        stringBuilder.append(ParamFormatter.toJsonField(map, "authInfo")).append(",");

        // The body carries authInfo, deviceInfo, riskCtlInfo, the fixed platformType "02",
        // platformInfo built from the bundle and the client key from AesCipherUtil, in that order;
        // the client key is the only field with no comma after it before the closing brace.
        stringBuilder.append(ParamFormatter.toJsonField(buildDeviceInfo(), "deviceInfo")).append(",")
                .append(ParamFormatter.toJsonField(buildRiskParams(), "riskCtlInfo")).append(",")
                .append(ParamFormatter.toJsonField((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.toJsonField(buildBaseParams(savedInstanceState), "platformInfo")).append(",")
                .append(ParamFormatter.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"))
                .append("}");

        // the parameters carry the client key, so only their size is logged
        LogUtil2.info("jone1", "channel request param length:" + stringBuilder.length());
        String data = stringBuilder.toString();

        PayRequest stringRequest = null;
        HashMap<String, String> stringMap = new HashMap<>();
        try {
            // This body goes through ParamEncoder instead of AesCipherUtil.encrypt, and the
            // encoded result is spread into stringMap as the form parameters.
            ParamEncoder.fillParams(stringMap, ParamEncoder.encode(data));
            // The caller's error listener is used as given, so on failure this request shows a
            // toast or closes the dialog only if that listener does.
            stringRequest = new PayRequest(Request.Method.POST, url, stringMap,
                    createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        LogUtil2.info("jone1", "channel request param url: " + url);
        RequestManager.getInstance().addRequest(stringRequest, this);
    }


}
