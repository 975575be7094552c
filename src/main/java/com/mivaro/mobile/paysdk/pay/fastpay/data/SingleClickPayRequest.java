/*
 * Sends the fast-pay open/update network calls, choosing one of six request builders from the
 * action code given to the three-argument sendRequest; unknown codes do nothing. Every builder
 * writes a brace-wrapped string of ParamFormatter entries joined by commas, encrypts it with
 * AesCipherUtil, puts the result under the single form key "data", and queues a POST PayRequest on
 * RequestManager with this object as the tag. Update, SMS and validation calls report back through
 * the caller's ResponseCallback using createResponseListener and newErrorListener. The two "don't
 * prompt again" calls are sent with null listeners, so nothing reports their outcome. The endpoint
 * URL is built inside each builder from PayUrlConfig's baseUrl.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通、修改快捷支付
 */
public class SingleClickPayRequest<T> extends BaseCashierRequest<T> {
    /**
     * 更新快捷支付
     */
    private static final int ACTION_UPDATE_SINGLE_CLICK_PAY = 1038;
    /**
     * 修改快捷支付 发送短信验证码
     */
    private static final int ACTION_SEND_MSG = 1039;
    /**
     * 开通/修改快捷支付 输入支付密码
     */
    private static final int ACTION_VALIDATE_PWD_AND_PAY = 1040;
    /**
     * 开通/修改快捷支付 输入短信验证码
     */
    private static final int ACTION_VALIDATE_SMS_AND_PAY = 1041;
    /**
     * 不再提示升级快捷支付
     */
    private static final int ACTION_NO_UPGRADE = 1042;
    /**
     * 不再提示开通快捷支付
     */
    private static final int ACTION_NO_OPEN = 1043;

    @Override
    public String getRequestUrl(Bundle bundle, int action, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> classZz) {
        // The per-action URLs are composed inside the private builders below, so this lookup is
        // not used to find them.
        return null;
    }

    @Override
    public void sendRequest(Bundle bundle, int action, ResponseCallback<CashierBean> callback, Class<T> classZz) {
        // Only the three-argument overload dispatches. The two "don't prompt again" actions take
        // the bundle alone, because their requests carry no listeners.
        switch (action) {
            case ACTION_SEND_MSG:
                requestSendSms(bundle, callback, classZz);
                break;
            case ACTION_UPDATE_SINGLE_CLICK_PAY:
                requestUpdateSingleClickPay(bundle, callback, classZz);
                break;
            case ACTION_VALIDATE_PWD_AND_PAY:
                validatePwdAndPay(bundle, callback, classZz);
                break;
            case ACTION_VALIDATE_SMS_AND_PAY:
                validateSmsAndPay(bundle, callback, classZz);
                break;
            case ACTION_NO_UPGRADE:
                requestNoUpgrade(bundle);
                break;
            case ACTION_NO_OPEN:
                requestNoOpen(bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendRequest(Bundle bundle, int action, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> classZz) {

    }

    /**
     * Turns a Volley failure into a CashierBean result so callers handle network and server errors
     * on the same path as success. For NeedLogonError it only logs: no toast is shown and the
     * callback is never called. For any other error it shows the mapped message and, if a callback
     * exists, passes a new bean whose only set value is the error.
     */
    private Response.ErrorListener newErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                if (error instanceof NeedLogonError) {
                    LogUtil2.debug("NewFastPayNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                // The NeedLogonError check repeats the branch above, so a login error never
                // reaches the callback even when one is supplied.
                if (callback != null && !(error instanceof NeedLogonError)) {
                    CashierBean bean = new CashierBean();
                    bean.setError(error);
                    callback.onResult(bean);
                }
            }
        };
    }

    /**
     * 更新快捷支付
     */
    private void requestUpdateSingleClickPay(final Bundle bundle, final ResponseCallback<CashierBean> callback, Class<T> tClass) {
        PayRequest request = null;
        String requestUrl = PayUrlConfig.getInstance2().baseUrl + "singleClickPay/updateSingleClickPay.do";
        StringBuilder sBuilder = new StringBuilder();
        // Every field after payOrderId is preceded by a comma, so payOrderId must stay first for
        // the list to need no leading or trailing separator. platformInfo holds the inherited
        // buildBaseParams output for this bundle, nested as one value.
        sBuilder.append("{")
                .append(ParamFormatter.formatParam((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.formatParam((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.formatParam(buildBaseParams(bundle), "platformInfo"))
                .append("}");
        LogUtil2.info("tomo1", "request param:" + sBuilder.toString());
        String param = sBuilder.toString();
        Map<String, String> pm = new HashMap<>();
        // The encrypted string is the whole request body under "data". If encryption or request
        // construction throws, only the message is logged and no listener is called from here.
        try {
            String s = AesCipherUtil.encrypt(param);
            pm.put("data", s);
            request = new PayRequest(Request.Method.POST, requestUrl, pm, createResponseListener(callback, tClass), newErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 不再提示升级
     */
    private void requestNoUpgrade(final Bundle bundle) {
        PayRequest request = null;
        String requestUrl = PayUrlConfig.getInstance2().baseUrl + "singleClickPay/noUpgrade.do";
        StringBuilder sBuilder = new StringBuilder();
        // Same body as the update call: order id, fixed platform type and platform info. The null
        // listeners mean the server's reply is ignored.
        sBuilder.append("{")
                .append(ParamFormatter.formatParam((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.formatParam((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.formatParam(buildBaseParams(bundle), "platformInfo"))
                .append("}");
        LogUtil2.info("tomo1", "request param:" + sBuilder.toString());
        String param = sBuilder.toString();
        Map<String, String> pm = new HashMap<>();
        try {
            String s = AesCipherUtil.encrypt(param);
            pm.put("data", s);
            request = new PayRequest(Request.Method.POST, requestUrl, pm, null, null);

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 不再提示开通
     */
    private void requestNoOpen(final Bundle bundle) {
        PayRequest request = null;
        String requestUrl = PayUrlConfig.getInstance2().baseUrl + "singleClickPay/noOpen.do";
        StringBuilder sBuilder = new StringBuilder();
        // Same body and fire-and-forget handling as requestNoUpgrade, sent to the noOpen endpoint.
        sBuilder.append("{")
                .append(ParamFormatter.formatParam((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.formatParam((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.formatParam(buildBaseParams(bundle), "platformInfo"))
                .append("}");
        LogUtil2.info("tomo1", "request param:" + sBuilder.toString());
        String param = sBuilder.toString();
        Map<String, String> pm = new HashMap<>();
        try {
            String s = AesCipherUtil.encrypt(param);
            pm.put("data", s);
            request = new PayRequest(Request.Method.POST, requestUrl, pm, null, null);

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 开通/修改快捷支付 发送短信验证码
     */
    private void requestSendSms(final Bundle bundle, final ResponseCallback<CashierBean> callback, Class<T> tClass) {
        PayRequest request = null;
        String requestUrl = PayUrlConfig.getInstance2().baseUrl + "singleClickPay/sendMsg.do";
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("{");
        // Unlike the other calls, the SMS request sends only the order id and cyclePayModeKey,
        // with no platformType or platformInfo.
        sBuilder.append(ParamFormatter.formatParam((Object) bundle.getString("payOrderId"), "payOrderId"))
                .append(",")
                .append(ParamFormatter.formatParam((Object) bundle.getString("cyclePayModeKey"), "cyclePayModeKey"));
        sBuilder.append("}");
        LogUtil2.info("tomo1", "request param:" + sBuilder.toString());
        String param = sBuilder.toString();
        Map<String, String> pm = new HashMap<>();
        try {
            String s = AesCipherUtil.encrypt(param);
            pm.put("data", s);
            request = new PayRequest(Request.Method.POST, requestUrl, pm, createResponseListener(callback, tClass), newErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 开通/修改快捷支付 输入短信验证码
     */
    private void validateSmsAndPay(final Bundle bundle, final ResponseCallback<CashierBean> callback, Class<T> tClass) {
        PayRequest request = null;
        String requestUrl = PayUrlConfig.getInstance2().baseUrl + "singleClickPay/validateSmsAndPay.do";
        StringBuilder sBuilder = new StringBuilder();
        // Reads the token fields uuidStr, signature and signTime from the bundle as given,
        // alongside the order id and cyclePayModeKey.
        sBuilder.append("{")
                .append(ParamFormatter.formatParam((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.formatParam((Object) bundle.getString("uuidStr"), "uuidStr")).append(",")
                .append(ParamFormatter.formatParam((Object) bundle.getString("signature"), "signature")).append(",")
                .append(ParamFormatter.formatParam((Object) bundle.getString("signTime"), "signTime")).append(",")
                .append(ParamFormatter.formatParam((Object) bundle.getString("cyclePayModeKey"), "cyclePayModeKey"));
        // The SMS code is wrapped in a one-entry map so it is sent as a nested smsInfo object
        // rather than a top-level field.
        Map<String, Object> smsInfo = new HashMap<>();
        smsInfo.put("smsCode", bundle.getString("smsCode"));
        sBuilder.append(",").append(ParamFormatter.formatParam(smsInfo, "smsInfo"));
        sBuilder.append("}");
        String param = sBuilder.toString();
        Map<String, String> pm = new HashMap<>();
        try {
            String s = AesCipherUtil.encrypt(param);
            pm.put("data", s);
            request = new PayRequest(Request.Method.POST, requestUrl, pm, createResponseListener(callback, tClass), newErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 开通/修改快捷支付 输入支付密码
     */
    private void validatePwdAndPay(final Bundle bundle, final ResponseCallback<CashierBean> callback, Class<T> tClass) {
        PayRequest request = null;
        String requestUrl = PayUrlConfig.getInstance2().baseUrl + "singleClickPay/validatePwdAndPay.do";
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("{")
                .append(ParamFormatter.formatParam((Object) bundle.getString("payOrderId"), "payOrderId"));
        // simplePass and payPwd are each added only when the bundle holds a non-null value. A
        // caller can therefore send either one, both or neither, and the comma before each keeps
        // the list well formed.
        if (bundle.getString("simplePass") != null) {
            sBuilder.append(",")
                    .append(ParamFormatter.formatParam((Object) bundle.getString("simplePass"), "simplePass"));
        }
        if (bundle.getString("payPwd") != null) {
            sBuilder.append(",")
                    .append(ParamFormatter.formatParam((Object) bundle.getString("payPwd"), "payPwd"));
        }
        // encryptAlgorithm is sent only when it is non-empty and simplePass is exactly "1". For
        // example, simplePass "1" with a configured algorithm adds the field, while simplePass
        // "0", or a null simplePass, leaves it out.
        if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && "1".equals(bundle.getString("simplePass"))) {
            sBuilder.append(",").append(ParamFormatter.formatParam((Object) SecurityConfig.encryptAlgorithm, "encryptAlgorithm"));
        }
        // supportSecurityKeyboard is appended on every password validation, whatever the other
        // fields hold.
        sBuilder.append(",").append(ParamFormatter.formatParam((Object) SecurityConfig.supportSecurityKeyboard(), "supportSecurityKeyboard"));

        // When a cached IFAA message exists, it is copied into the bundle under "ifaaMessage"
        // ahead of the appendIfaaParams call, which receives the same bundle. needUpdateAuthData
        // true is added only in this case.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            bundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            sBuilder.append(",").append(ParamFormatter.formatParam(true, "needUpdateAuthData"));
        }
        appendIfaaParams(bundle, sBuilder);
        sBuilder.append("}");
        String param = sBuilder.toString();
        Map<String, String> pm = new HashMap<>();
        try {
            String s = AesCipherUtil.encrypt(param);
            pm.put("data", s);
            request = new PayRequest(Request.Method.POST, requestUrl, pm, createResponseListener(callback, tClass), newErrorListener(callback));

        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this);
    }
}
