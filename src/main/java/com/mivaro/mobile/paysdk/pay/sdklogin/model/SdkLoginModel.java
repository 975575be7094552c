/*
 * Builds and sends the SDK login calls to the cashier backend: password or SMS-code login, sending
 * an SMS code, binding an account without a password, and a check run before login. Callers pass a
 * Bundle and a request id to the four-argument sendRequest, which sends each id to one private
 * builder. Each builder assembles a brace-delimited string from ParamFormatter entries,
 * AES-encrypts it with AesCipherUtil, URL-encodes it into a single "data" field, and hands a
 * PayRequest to the shared RequestManager. Responses go through the listener from
 * createResponseListener to the caller's callback, and failures go to one of the two error
 * listeners defined at the end.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.model;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the type of the cls argument each method receives; cls is handed on to
 * createResponseListener, and the request classes in this package pass the bean class that they
 * later cast getResponseData() to.
 */
public class SdkLoginModel<T> extends BaseCashierRequest<T> {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a loaded patch reports
     * isSupported, the patched code runs or returns instead of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read once when the class loads, so every endpoint path below is appended to the base URL
     * configured at that moment; later changes to PayUrlConfig are not picked up here.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().baseUrl;
    private static final String TAG = SdkLoginModel.class.getSimpleName();

    @Override
    public String getRequestUrl(Bundle params, int requestId, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        return null;
    }

    @Override
    public void sendRequest(Bundle params, int requestId, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
    }

    /**
     * Dispatches on requestId: 1019 is password login, 1020 sends an SMS code, 1021 is code login,
     * 1022 is the password-free bind and 1028 is the risk check. Any other id returns without
     * sending anything and without calling the callback.
     */
    @Override
    public void sendRequest(Bundle params, int requestId, ResponseCallback<CashierBean> callback, Class<T> cls) {
        if (PatchProxy.proxy(new Object[]{params, new Integer(requestId), callback, cls}, this, patchRedirect, false, 29507, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestId) {
            case 1019:
                loginAndShowCashier(params, true, callback, cls);
                return;
            case 1020:
                sendSmsCode(params, callback, cls);
                return;
            case 1021:
                loginAndShowCashier(params, false, callback, cls);
                return;
            case 1022:
                bindEppUserWithoutPwd(callback, cls);
                return;
            case 1028:
                checkRiskControl(params, callback, cls);
                return;
            default:
                return;
        }
    }

    /**
     * Both login modes post to the same endpoint with the same device, platformType, risk and
     * platform blocks; only authInfo differs. Bundle.getString returns null for a key the caller
     * did not put.
     */
    private void loginAndShowCashier(Bundle params, boolean isPwdLogin, ResponseCallback<CashierBean> callback, Class<T> cls) {
        PayRequest request;
        // The boolean reaches the patch hook boxed as a Byte, 1 for true and 0 for false, to match
        // the Boolean.TYPE entry in the signature array.
        if (PatchProxy.proxy(new Object[]{params, new Byte(isPwdLogin ? (byte) 1 : (byte) 0), callback, cls}, this, patchRedirect, false, 29508, new Class[]{Bundle.class, Boolean.TYPE, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = baseUrl + "showNewCashier/loginAndShowNewCashier.do?";
        StringBuilder builder = new StringBuilder();
        // A comma follows every entry except platformInfo; the authInfo append below supplies its
        // own leading comma, so the braces close without a trailing comma.
        builder.append("{");
        builder.append(ParamFormatter.format(buildDeviceInfo(), "deviceInfo")).append(",");
        builder.append(ParamFormatter.format((Object) "02", "platformType")).append(",");
        builder.append(ParamFormatter.format(buildRiskParams(), "riskCtlInfo")).append(",");
        builder.append(ParamFormatter.format(buildBaseParams(params), "platformInfo"));
        Map<String, Object> authInfoMap = new HashMap<>();
        // orderInfo is always sent empty from this path.
        authInfoMap.put("orderInfo", "");
        authInfoMap.put("memberID", params.getString("memberID"));
        // Password login sends loginPWD with an empty code and loginType "0"; code login sends the
        // SMS code with an empty loginPWD and loginType "1".
        if (isPwdLogin) {
            authInfoMap.put("loginPWD", params.getString("loginPWD"));
            authInfoMap.put("code", "");
            authInfoMap.put("loginType", "0");
        } else {
            authInfoMap.put("loginPWD", "");
            authInfoMap.put("code", params.getString("code"));
            authInfoMap.put("loginType", "1");
        }
        builder.append(",").append(ParamFormatter.format(authInfoMap, "authInfo"));
        builder.append("}");
        // The parameters carry the password or SMS code, so they are not logged
        LogUtil2.debug("sdklogin", "login sdk channel request param built");
        String sourceContent = builder.toString();
        Map<String, String> data = new HashMap<>();
        try {
            // The whole plaintext is encrypted first, then URL-encoded as UTF-8 because the cipher
            // text travels as a form value. If either step throws, only the exception message is
            // logged and request is set to null.
            String encodeContent = AesCipherUtil.encrypt(sourceContent);
            data.put("data", URLEncoder.encode(encodeContent, "UTF-8"));
            // Errors on this request go to the loading listener, which dismisses the dialog and
            // shows a toast but has no reference to callback, so the caller's callback is not told
            // about transport failures.
            request = new PayRequest(1, url, data, createResponseListener(callback, cls), createLoadingErrorListener());
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            request = null;
        }
        LogUtil2.debug("sdklogin", "channel request param url: " + url);
        RequestManager.getInstance().add(request, this);
    }

    private void sendSmsCode(Bundle params, ResponseCallback<CashierBean> callback, Class<T> cls) {
        PayRequest request;
        if (PatchProxy.proxy(new Object[]{params, callback, cls}, this, patchRedirect, false, 29509, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends a plaintext body of just the userAlias entry, then follows the same encrypt,
        // encode and queue steps as login.
        String url = baseUrl + "user/sendLoginPhoneCode.do?";
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(ParamFormatter.format((Object) params.getString("userAlias"), "userAlias"));
        builder.append("}");
        LogUtil2.debug("sdklogin", "sms send request param:" + builder.toString());
        String sourceContent = builder.toString();
        Map<String, String> data = new HashMap<>();
        try {
            String encodeContent = AesCipherUtil.encrypt(sourceContent);
            data.put("data", URLEncoder.encode(encodeContent, "UTF-8"));
            request = new PayRequest(1, url, data, createResponseListener(callback, cls), createLoadingErrorListener());
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            request = null;
        }
        LogUtil2.debug("sdklogin", "channel request param url: " + url);
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Takes no input: the plaintext is the empty object "{}", which is still encrypted and sent to
     * the bind endpoint.
     */
    private void bindEppUserWithoutPwd(ResponseCallback<CashierBean> callback, Class<T> cls) {
        PayRequest request;
        if (PatchProxy.proxy(new Object[]{callback, cls}, this, patchRedirect, false, 29510, new Class[]{ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = baseUrl + "user/sdkBindEppUserWithoutPwd.do?";
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("}");
        LogUtil2.debug("sdklogin", "sms send request param:" + builder.toString());
        String sourceContent = builder.toString();
        Map<String, String> data = new HashMap<>();
        try {
            String encodeContent = AesCipherUtil.encrypt(sourceContent);
            data.put("data", URLEncoder.encode(encodeContent, "UTF-8"));
            request = new PayRequest(1, url, data, createResponseListener(callback, cls), createLoadingErrorListener());
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            request = null;
        }
        LogUtil2.debug("sdklogin", "channel request param url: " + url);
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Sends the same device, platformType, risk and platform blocks as login, plus eppAccountName
     * and no authInfo.
     */
    private void checkRiskControl(Bundle params, ResponseCallback<CashierBean> callback, Class<T> cls) {
        PayRequest request;
        if (PatchProxy.proxy(new Object[]{params, callback, cls}, this, patchRedirect, false, 29511, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = baseUrl + "loginRisk/riskControlBeforeLogin.do?";
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(ParamFormatter.format(buildDeviceInfo(), "deviceInfo")).append(",");
        builder.append(ParamFormatter.format((Object) "02", "platformType")).append(",");
        builder.append(ParamFormatter.format((Object) params.getString("eppAccountName"), "eppAccountName")).append(",");
        builder.append(ParamFormatter.format((Object) buildRiskParams(), "riskCtlInfo")).append(",");
        builder.append(ParamFormatter.format(buildBaseParams(params), "platformInfo"));
        builder.append("}");
        LogUtil2.debug("sdklogin", "request param:" + builder.toString());
        String sourceContent = builder.toString();
        Map<String, String> data = new HashMap<>();
        try {
            String encodeContent = AesCipherUtil.encrypt(sourceContent);
            data.put("data", URLEncoder.encode(encodeContent, "UTF-8"));
            // Unlike the other builders, this one uses createErrorListener(callback), so a
            // transport failure reaches the caller as a CashierBean carrying the error.
            request = new PayRequest(1, url, data, createResponseListener(callback, cls), createErrorListener(callback));
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            request = null;
        }
        LogUtil2.debug("sdklogin", "channel request param url: " + url);
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Turns a Volley failure into a callback result. NeedLogonError is only logged and never
     * forwarded. Any other error is shown as a toast and delivered to callback as a new
     * CashierBean with setError applied. This listener does not touch the loading dialog.
     */
    private Response.ErrorListener createErrorListener(final ResponseCallback<CashierBean> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 29512, new Class[]{ResponseCallback.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 29514, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    if (error instanceof NeedLogonError) {
                        LogUtil2.info(SdkLoginModel.TAG, "NeedLogonError:" + error.getMessage());
                    } else {
                        ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                    }
                    // A null callback is tolerated. For NeedLogonError the caller receives neither
                    // a result nor an error, so any waiting state on its side must be cleared
                    // elsewhere.
                    if (callback != null && !(error instanceof NeedLogonError)) {
                        CashierBean bean = new CashierBean();
                        bean.setError(error);
                        callback.onResult(bean);
                    }
                }
            }
        };
    }

    /**
     * Used by the login, SMS and bind requests. On every failure it dismisses the shared loading
     * dialog before anything else, then either logs a NeedLogonError or toasts the message from
     * NetErrorMessages.
     */
    private Response.ErrorListener createLoadingErrorListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29513, new Class[0], Response.ErrorListener.class);
        return result.isSupported ? (Response.ErrorListener) result.result : new Response.ErrorListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 29515, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    LoadingDialogManager.getInstance().dismiss();
                    if (error instanceof NeedLogonError) {
                        LogUtil2.info(SdkLoginModel.TAG, "NeedLogonError:" + error.getMessage());
                    } else {
                        ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                    }
                }
            }
        };
    }
}
