/*
 * Sends two kinds of POST request through the shared RequestManager and turns each Volley outcome
 * into one ResponseCallback result, where null stands for any failure. postFormData posts a single
 * form field and hands back the raw response string, or shows an error toast and returns null on
 * failure. queryPayResult builds a JSON body holding the pay order id, encrypts it into a "data"
 * field and posts it to the pay-result endpoint. cashierListener then parses the returned bean's
 * JSON body into the caller's class. Every method first gives a loaded Robust patch the chance to
 * handle the call.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.network.request.FormRequest;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestDelegate<T> extends AbstractErrorListener {
    /**
     * Set by the Robust patch loader when a patch for this class is applied; each PatchProxy.proxy
     * call below passes it so a patched body can run in place of the original.
     */
    public static ChangeQuickRedirect patchRedirect;

    public void postFormData(String abstractUrl, String keyStr, String dataStr, ResponseCallback<String> responseCallback) {
        // If a loaded patch supports this method, the patched version has already run and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{abstractUrl, keyStr, dataStr, responseCallback}, this, patchRedirect, false, 25829, new Class[]{String.class, String.class, String.class, ResponseCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The map holds exactly one entry, so keyStr/dataStr become the request's only form
        // parameter; for example postFormData(url, "data", "abc") sends data=abc.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(keyStr, dataStr);
        FormRequest request = new FormRequest(Request.Method.POST, abstractUrl, paramsMap,
                successListener(responseCallback), errorListener(responseCallback));
        request.setFlag(true);
        RequestManager.getInstance().addRequest(request, this);
    }

    public void queryPayResult(String payOrderId, ResponseCallback<CashierBean> responseCallback, Class<T> typeClazz) {
        if (PatchProxy.proxy(new Object[]{payOrderId, responseCallback, typeClazz}, this, patchRedirect, false, 25830, new Class[]{String.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base URL is read on every call rather than cached, so an environment switch made
        // through KernelConfig.setEnvironment reaches later queries.
        String serviceUrl = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, String> sdkParamMap = new HashMap<>();
        sdkParamMap.put("payOrderId", payOrderId);
        // A pay order id of "123" serializes to {"payOrderId":"123"} before encryption.
        String tempMsg = JSON.toJSONString(sdkParamMap);
        Map<String, String> paramsMap = new HashMap<>();
        // Only the encrypted text leaves the device; the server receives a single "data"
        // parameter.
        paramsMap.put("data", AesCipherUtil.encrypt(tempMsg));
        // The path is appended directly to the base URL, so the base must end with a separator for
        // the URL to be well formed.
        CashierRequest sdkRequest = new CashierRequest(Request.Method.POST, serviceUrl + "entrustpayresult/entrustPayResult.do?", paramsMap,
                cashierListener(responseCallback, typeClazz), this);
        RequestManager.getInstance().addRequest(sdkRequest);
    }

    /**
     * Builds the failure path for postFormData, which shows the user a message derived from the
     * VolleyError and then reports null to the caller.
     */
    private Response.ErrorListener errorListener(final ResponseCallback<String> responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseCallback}, this, patchRedirect, false, 25831, new Class[]{ResponseCallback.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (PatchProxy.proxy(new Object[]{volleyError}, this, patchRedirect, false, 25834, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil2.debug("mErrorListener");
                ToastUtil.showMessage(NetErrorMessages.getErrorMessage(volleyError));
                if (responseCallback != null) {
                    responseCallback.onResult(null);
                }
            }
        };
    }

    /**
     * Builds the success path for postFormData, which passes the raw response body through
     * unchanged.
     */
    private Response.Listener<String> successListener(final ResponseCallback<String> responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseCallback}, this, patchRedirect, false, 25832, new Class[]{ResponseCallback.class}, Response.Listener.class);
        if (result.isSupported) {
            return (Response.Listener) result.result;
        }
        return new Response.Listener<String>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResponse(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 25835, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != responseCallback) {
                    responseCallback.onResult(response);
                }
            }
        };
    }

    /**
     * Reports null in four cases: the callback is missing (nothing is reported), the bean is null,
     * its JSON body is null, or parsing fails. Otherwise it stores the parsed typeClazz object on
     * the bean with setResponseData and hands the bean itself, not the parsed object, to the
     * callback.
     */
    public Response.Listener<CashierBean> cashierListener(final ResponseCallback<CashierBean> responseCallback, final Class<T> typeClazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseCallback, typeClazz}, this, patchRedirect, false, 25833, new Class[]{ResponseCallback.class, Class.class}, Response.Listener.class);
        if (result.isSupported) {
            return (Response.Listener) result.result;
        }
        return new Response.Listener<CashierBean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResponse(CashierBean response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 25836, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (responseCallback == null) {
                    return;
                }
                if (response == null) {
                    responseCallback.onResult(null);
                } else {
                    // A bean without a JSON body is reported to the caller as a failure.
                    if (response.getJsonObject() == null) {
                        responseCallback.onResult(null);
                        return;
                    }
                    LogUtil2.debug("volley", "request　observer  :" + response.getJsonObject().toString());
                    try {
                        // A parse failure is caught and logged here, so no exception from fastjson
                        // reaches Volley's delivery thread and the caller still gets exactly one
                        // null result.
                        String dataString = response.getJsonObject().toString();
                        response.setResponseData(JSON.parseObject(dataString, typeClazz));
                    } catch (Exception e) {
                        LogUtil2.debug("volley", "error　observer  :" + e.toString());
                        responseCallback.onResult(null);
                        return;
                    }

                    if (responseCallback != null) {
                        responseCallback.onResult(response);
                    }
                }
            }
        };
    }

}
