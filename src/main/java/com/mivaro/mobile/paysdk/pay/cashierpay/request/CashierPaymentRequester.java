/*
 * Builds hand-assembled JSON bodies from a Bundle and queues Volley POST requests for the cashier
 * payment flow. sendRequest dispatches on an int code to submitPayment or requestSms; each
 * AES-encrypts its body into a single "data" form field. getRequestUrl builds the cashier-display
 * body, encodes it through ParamEncoder, queues the request and then returns the URL. Successful
 * responses go through the inherited createResponseListener, and failures go to per-request
 * listeners that dismiss the shared loading dialog. Every request is registered with the
 * RequestManager singleton, tagged with this requester.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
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

/**
 * 收银台支付请求
 */
public class CashierPaymentRequester<T> extends BaseCashierRequest<T> {

    public static final String tag2 = CashierPaymentRequester.class.getSimpleName();

    /**
     * Read once, when the class loads, from the PayUrlConfig singleton; a base URL changed later
     * is not picked up here.
     */
    private static final String baseUrl = PayUrlConfig.getInstance().payBaseUrl;

    @Override
    public void sendRequest(Bundle params, int request, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        // Codes other than 1031 and 1032 fall into default, so no request is sent and the callback
        // is never called.
        switch (request) {
            // 提交支付
            case 1031:
                submitPayment(params, callback, clazz);
                break;
            // 发送短信验证码
            case 1032:
                requestSms(params, callback, clazz);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendRequest(Bundle params, int request, final ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {

    }

    /**
     * Besides returning the URL, this method builds and queues the request; the caller's
     * errorListener handles failures and callback receives the parsed result.
     */
    @Override
    public String getRequestUrl(Bundle params, int type, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {

        String url = baseUrl + "pengHua/showCashier.do?";

        StringBuilder data = new StringBuilder();

        Map<String, Object> authInfo = new HashMap<>();
        // Fields are joined by hand: a comma goes between entries and none after the last. The
        // order is authInfo, platformType, platformInfo, clientKey.
        data.append("{");
        // orderInfo is nested inside an authInfo map rather than sent at top level; a missing
        // Bundle key puts null into the map.
        authInfo.put("orderInfo", params.getString("orderInfo"));
        data.append(ParamFormatter.formatField(authInfo, "authInfo")).append(",");
        data.append(ParamFormatter.formatField((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.formatField(buildBaseParams(params), "platformInfo")).append(",")
                .append(ParamFormatter.formatField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");

        // the parameters hold the client key, so only their size is logged
        LogUtil2.debug("kai1", "channel request param length:" + data.length());

        String jsonData = data.toString();

        HashMap<String, String> datas = new HashMap<>();

        PayRequest request = null;

        try {
            // The body goes through ParamEncoder, which fills datas with the encoded form fields,
            // instead of being AES-encrypted as a whole as in submitPayment.
            ParamEncoder.fillParams(datas, ParamEncoder.encode(jsonData));

            request = new PayRequest(Request.Method.POST, url, datas,
                    createResponseListener(callback, clazz), errorListener);

        } catch (Exception exception) {
            // On failure only the exception message is logged; callback is not told.
            LogUtil2.error(exception.getMessage());
        }


        LogUtil2.debug("kai1", "channel request param url: " + url);

        RequestManager.getInstance().addRequest(request, this);

        return url;
    }

    /**
     * outOrderNo and payModeKey are always written. Each optional field is appended, with its
     * leading comma, only when its Bundle value is non-null, so absent keys are left out rather
     * than sent as null. For example, a Bundle with outOrderNo, payModeKey and payPwd yields a
     * body of three fields.
     */
    private void submitPayment(Bundle params, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        StringBuilder data = new StringBuilder();
        data.append("{").append(ParamFormatter.formatField((Object) params.getString("outOrderNo"), "outOrderNo")).append(",")
                .append(ParamFormatter.formatField((Object) params.getString("payModeKey"), "payModeKey"));

        if (params.getString("simplePass") != null) {
            data.append(",").append(ParamFormatter.formatField((Object) params.getString("simplePass"), "simplePass"));
        }
        if (params.getString("payPwd") != null) {
            data.append(",").append(ParamFormatter.formatField((Object) params.getString("payPwd"), "payPwd"));
        }

        // encryptAlgorithm is added only when SecurityConfig holds a non-empty algorithm and
        // simplePass is exactly "1"; with simplePass "0" or absent, it is left out even if an
        // algorithm is configured.
        if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && "1".equals(params.getString("simplePass"))) {
            data.append(",").append(ParamFormatter.formatField((Object) SecurityConfig.encryptAlgorithm, "encryptAlgorithm"));
        }

        if (params.getString("smsCode") != null) {
            data.append(",").append(ParamFormatter.formatField((Object) params.getString("smsCode"), "smsCode"));
        }

        data.append("}");

        // 参数中含支付密码和验证码，不写入日志
        LogUtil2.debug("kai", "payment request param built");

        String jsonData = data.toString();

        PayRequest request = null;

        Map<String, String> submit = new HashMap<>();

        try {
            // The whole body is AES-encrypted and sent as the single "data" form field.
            submit.put("data", AesCipherUtil.encrypt(jsonData));
            request = new PayRequest(Request.Method.POST, baseUrl + "pengHua/phSubmitPays.do?", submit,
                    createResponseListener(callback, clazz), paymentErrorListener(callback));

        } catch (Exception exception) {
            LogUtil2.error(exception.getMessage());
        }

        RequestManager.getInstance().addRequest(request, this);
    }

    private void requestSms(Bundle params, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        StringBuilder data = new StringBuilder();
        data.append("{").append(ParamFormatter.formatField((Object) params.getString("payModeKey"), "payModeKey")).append(",")
                .append(ParamFormatter.formatField((Object) params.getString("outOrderNo"), "outOrderNo"));

        data.append("}");

        LogUtil2.debug("kai", "sms send request param:" + data.toString());

        String jsonData = data.toString();

        PayRequest request = null;

        Map<String, String> submit = new HashMap<>();

        try {
            submit.put("data", AesCipherUtil.encrypt(jsonData));
            request = new PayRequest(Request.Method.POST, baseUrl + "pengHua/sendSms.do?", submit,
                    createResponseListener(callback, clazz), smsErrorListener(callback));

        } catch (Exception exception) {
            LogUtil2.error(exception.getMessage());
        }

        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * A NeedLogonError is only logged: no toast and no callback. Any other error is shown as a
     * toast and passed to callback inside a CashierBean that holds the error, so a caller's
     * onResult must check for an error as well as for data.
     */
    private Response.ErrorListener paymentErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.info(tag2, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (callback != null && !(error instanceof NeedLogonError)) {
                    CashierBean cashierBean = new CashierBean();
                    cashierBean.setError(error);
                    callback.onResult(cashierBean);
                }
            }
        };
    }

    /**
     * The UI handling matches paymentErrorListener, but callback is never invoked, so a failed SMS
     * request yields no result to the caller.
     */
    private Response.ErrorListener smsErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.info(tag2, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }
}
