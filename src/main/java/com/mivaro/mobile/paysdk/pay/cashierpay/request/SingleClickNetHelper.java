/*
 * Builds and sends two encrypted POST requests for single-click payment: a "just open" call
 * selected by step 1044, and a guide-open channel call. Each request body is a JSON-style string
 * assembled by hand with ParamFormatter, then encrypted, wrapped in a NetRequest and queued on the
 * shared RequestManager together with this helper. The just-open body carries either password auth
 * info or IFAA info, taken from the bundle and from a cached IFAA message held by
 * PayKernelApplication. Its failures reach a listener that shows a toast and hands null to the
 * callback. Most methods first offer the call to the patch proxy and run their own body only when
 * no patch handles it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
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
import com.mivaro.mobile.paysdk.pay.common.net.NetRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 单击支付 网络请求帮助类
 *
 * @param <T>
 */
public class SingleClickNetHelper<T> extends BaseCashierRequest<T> {
    /**
     * Patch hook checked at the start of the proxied methods; while it is unset, the normal bodies
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 单击支付 后台service地址
     **/
    private static final String baseUrl = PayUrlConfig.getInstance2().payBaseUrl;

    /**
     * Only step 1044 leads anywhere; any other step sends nothing, and the callback is never
     * called.
     */
    @Override
    public void sendRequest(Bundle bundle, int targetStep, ResponseCallback<CashierBean> callback, Class<T> cls) {
        if (!PatchProxy.proxy(new Object[]{bundle, new Integer(targetStep), callback, cls}, this, changeQuickRedirect, false, 27705, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            switch (targetStep) {
                case 1044:
                    sendJustOpenSingleClick(bundle, callback, cls);
                    return;
            }
        }
    }

    /**
     * Field order matters here: the auth info goes first, then the refresh flag, then the IFAA
     * info. Each later part decides whether it needs a comma by checking how much has been written
     * so far.
     */
    private void sendJustOpenSingleClick(Bundle bundle, ResponseCallback<CashierBean> callback, Class<T> cls) {
        if (!PatchProxy.proxy(new Object[]{bundle, callback, cls}, this, changeQuickRedirect, false, 27706, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            StringBuilder json = new StringBuilder();
            json.append("{");
            // Writes nothing when the bundle holds an ifaaMessage, so the builder may still be
            // just "{" after this call.
            appendAuthInfo(bundle, json);
            // A cached IFAA message asks the server to refresh auth data. The comma is added only
            // when the length is above 1, which means something was already written after the
            // brace.
            if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                json.append(json.length() > 1 ? "," : "").append(ParamFormatter.format(Boolean.valueOf(true), "needUpdateAuthData"));
            }
            // Must run after the parts above, because its own comma choice rests on the same
            // length check.
            appendIfaaInfo(bundle, json);
            json.append("}");
            LogUtil2.debug("netlog", "open singleclick request");
            String jsonData = json.toString();
            Map<String, String> param = new HashMap<>();
            NetRequest request = null;
            try {
                // The whole JSON string is AES-encrypted into a single "data" form field.
                param.put("data", AesCipherUtil.encrypt(jsonData));
                request = new NetRequest(Request.Method.POST, baseUrl + "singleClickPay/justOpenSingleClick.do", param, createResponseListener(callback, cls), createErrorListener(callback));
            } catch (Exception e) {
                LogUtil2.error(e.getMessage());
                // If encryption or building the request fails, the same error listener used for
                // network errors reports it, and nothing is queued.
                createErrorListener(callback).onErrorResponse(new VolleyError(e));
                return;
            }
            RequestManager.getInstance().addRequest(request, this);
        }
    }

    /**
     * 单击支付签约 渠道请求
     */
    @Override
    public void sendRequest(Bundle bundle, int targetStep, ResponseCallback<CashierBean> callback, Response.ErrorListener listener, Class<T> cls) {
        // targetStep is not read here; this overload always posts to singleClickPayGuideOpen.do,
        // and errors go to the caller's listener rather than to createErrorListener.
        if (!PatchProxy.proxy(new Object[]{bundle, new Integer(targetStep), callback, listener, cls}, this, changeQuickRedirect, false, 27707, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Response.ErrorListener.class, Class.class}, Void.TYPE).isSupported) {
            String url = baseUrl + "singleClickPay/singleClickPayGuideOpen.do";
            StringBuilder param = new StringBuilder();
            param.append("{");
            // Fields are joined with commas in a fixed order and the body ends with clientKey.
            // sysInfo comes from the bundle; the device, risk and platform data come from the
            // inherited helpers.
            param.append(ParamFormatter.format((Object) bundle.getString("sysInfo"), "sysInfo")).append(",");
            param.append(ParamFormatter.format(getDeviceInfo(), "deviceInfo")).append(",");
            param.append(ParamFormatter.format(getRiskCtlInfo(), "riskCtlInfo")).append(",");
            param.append(ParamFormatter.format((Object) "02", "platformType")).append(",");
            param.append(ParamFormatter.format(getPlatformInfo(bundle), "platformInfo")).append(",");
            // clientKey sends the key that AesCipherUtil.getOrCreateKey returns.
            param.append(ParamFormatter.format((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
            LogUtil2.debug("netlog1", "request param built");
            String jsonData = param.toString();
            HashMap<String, String> params = new HashMap<>();
            NetRequest request = null;
            try {
                // Unlike the just-open path, the body goes through ParamEncoder.encode and
                // fillParams to fill the form map, instead of becoming one "data" field.
                ParamEncoder.fillParams(params, ParamEncoder.encode(jsonData));
                request = new NetRequest(Request.Method.POST, url, params, createResponseListener(callback, cls), listener);
            } catch (Exception e) {
                LogUtil2.error(e.getMessage());
                // With a null listener, a build failure is only logged and no caller is told.
                if (listener != null) {
                    listener.onErrorResponse(new VolleyError(e));
                }
                return;
            }
            LogUtil2.debug("netlog1", "channel request param url: " + url);
            RequestManager.getInstance().addRequest(request, this);
        }
    }

    @Override
    public String getRequestUrl(Bundle bundle, int targetStep, ResponseCallback<CashierBean> callback, Response.ErrorListener listener,
                                Class<T> cls) {
        // This helper gives no URL for any input.
        return null;
    }

    /**
     * 统一处理认证信息，有ifaa信息时不传
     */
    private void appendAuthInfo(Bundle bundle, StringBuilder requestParam) {
        if (!PatchProxy.proxy(new Object[]{bundle, requestParam}, this, changeQuickRedirect, false, 27708, new Class[]{Bundle.class, StringBuilder.class}, Void.TYPE).isSupported) {
            // Auth info is skipped only when the bundle holds an ifaaMessage; a cached IFAA
            // message alone does not suppress it, so both parts can be sent together.
            if (bundle.getString("ifaaMessage") == null) {
                Map<String, Object> authData = new HashMap<>();
                authData.put("payPwd", bundle.getString("payPwd"));
                authData.put("pwdType", bundle.getString("pwdType"));
                // 加密算法
                if (!TextUtils.isEmpty(SecurityConfig.encryptAlgorithm) && "1".equals(bundle.getString("pwdType"))) {
                    authData.put("encryptAlgorithm", SecurityConfig.encryptAlgorithm);
                }
                // 是否支持安全加密键盘
                authData.put("supportSecurityKeyboard", SecurityConfig.supportSecurityKeyboard());
                // Appended with no leading comma, because it is always the first field after the
                // brace.
                requestParam.append(ParamFormatter.format(authData, "authInfo"));
            }
        }
    }

    /**
     * 统一处理ifaa信息
     */
    @Override
    public void appendIfaaInfo(Bundle bundle, StringBuilder requestParam) {
        if (!PatchProxy.proxy(new Object[]{bundle, requestParam}, this, changeQuickRedirect, false, 27709, new Class[]{Bundle.class, StringBuilder.class}, Void.TYPE).isSupported) {
            boolean isIfaa = false;
            String ifaaMessage = null;
            if (bundle.getString("ifaaMessage") != null) {
                ifaaMessage = bundle.getString("ifaaMessage");
                isIfaa = true;
            }
            // The cached message overrides the bundle's message when both are present, e.g. bundle
            // "A" with cache "B" sends "B".
            if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                ifaaMessage = PayKernelApplication.getIffaPayCacheMsg();
                isIfaa = true;
            }
            if (isIfaa) {
                Map<String, Object> ifaaAuthData = new HashMap<>();
                ifaaAuthData.put("ifaaMessage", ifaaMessage);
                ifaaAuthData.put("ifaaDeviceId", DeviceUtil.getIfaaDeviceId(1));
                // A fresh random UUID is used for every request, so two calls never share an
                // ifaaOutBizNo.
                ifaaAuthData.put("ifaaOutBizNo", UUID.randomUUID().toString());
                ifaaAuthData.put("ifaaVersion", KernelConfig.ifaaVersion);
                ifaaAuthData.put("authType", "1");
                // A length of 1 means only "{" has been written, so no comma is needed; otherwise
                // a comma separates this field from the earlier ones.
                if (requestParam.length() == 1) {
                    requestParam.append(ParamFormatter.format(ifaaAuthData, "ifaaInfo"));
                } else {
                    requestParam.append(",").append(ParamFormatter.format(ifaaAuthData, "ifaaInfo"));
                }
            }
        }
    }

    private Response.ErrorListener createErrorListener(ResponseCallback<CashierBean> callback) {
        // The returned listener closes over callback. It treats a NeedLogonError as log-only:
        // there is no toast and the callback is not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27710, new Class[]{ResponseCallback.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27711, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    if (error instanceof NeedLogonError) {
                        LogUtil2.info("SdkSingleClickAssistNetHelper", "NeedLogonError:" + error.getMessage());
                    } else {
                        // Every other error shows its mapped message as a toast, and the callback
                        // then receives null as the failure signal.
                        ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                    }
                    if (callback != null && !(error instanceof NeedLogonError)) {
                        callback.onResult(null);
                    }
                }
            }
        };
    }
}
