/*
 * Sends three encrypted requests to endpoints under the pay base URL: one sends a phone
 * verification code, one validates that code to bind the phone, and one completes user info. Each
 * request turns its parameters into JSON, encrypts that with AesCipherUtil and sends it as the
 * single "data" field. Each endpoint has its own listener field, which passes the parsed
 * CashierBean to the callback the caller set with the matching setter. All three share one error
 * behaviour: dismiss the loading dialog and toast the error message. Every request is queued with
 * this object as its tag, and cancelRequests uses that same tag to drop requests that are still
 * pending.
 */
package com.mivaro.mobile.paysdk.pay.activation.request;

import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhoneBindRequester extends AbstractErrorListener {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call in this class. When the returned result
     * reports isSupported, a patch has handled the call, and the original body is skipped or its
     * result replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three callbacks stay null until a setter runs. A response that arrives while its
     * callback is null is silently dropped, so set each one before calling the matching request
     * method.
     */
    private ResponseCallback<CashierBean> sendCodeCallback;
    private ResponseCallback<CashierBean> bindCallback;
    private ResponseCallback<CashierBean> userInfoCallback;

    /**
     * Routes only the send-code endpoint's response. It reads the field when the response arrives,
     * not when the request is sent, so a later setSendCodeCallback call still takes effect.
     */
    private Response.Listener<CashierBean> sendCodeListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            // If a patch claims this call, the response is not forwarded here.
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 26934, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (sendCodeCallback != null) {
                sendCodeCallback.onResult(response);
            }
        }
    };
    /**
     * Routes only the validateBindPhoneCode.do response, to bindCallback.
     */
    private Response.Listener<CashierBean> bindListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 26935, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (bindCallback != null) {
                bindCallback.onResult(response);
            }
        }
    };
    /**
     * Routes only the sdkCompleteUserInfo.do response, to userInfoCallback.
     */
    private Response.Listener<CashierBean> userInfoListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 26937, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (userInfoCallback != null) {
                userInfoCallback.onResult(response);
            }
        }
    };

    public void setSendCodeCallback(ResponseCallback<CashierBean> sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    public void setBindCallback(ResponseCallback<CashierBean> bindCallback) {
        this.bindCallback = bindCallback;
    }

    public void setUserInfoCallback(ResponseCallback<CashierBean> userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    /**
     * 发送手机验证码
     *
     * @param phoneNumber
     */
    public void sendPhoneCode(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 26930, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The server expects the key "mobilenum" here, while validateBindPhoneCode uses "phoneNo"
        // for the same number. For example, "123" becomes {"mobilenum":"123"} before encryption.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("mobilenum", phoneNumber);
        String encryStr = JSON.toJSONString(mapParams);
        LogUtil2.debug(encryStr);
        List<NameValuePair> paramList = new ArrayList<>();
        // Only the encrypted JSON goes on the wire, as one "data" pair. No field is sent in plain
        // form.
        String data = AesCipherUtil.encrypt(encryStr);
        paramList.add(new BasicNameValuePair("data", data));
        // The relative path is appended with no leading slash, so the configured baseUrl must end
        // in "/" for the two parts to join correctly.
        StringBuffer urlBuffer = new StringBuffer(PayUrlConfig.getInstance2().baseUrl);
        urlBuffer.append("user/sendPhoneValidateCode.do");
        // This uses the PayRequest constructor that takes a list of name/value pairs and no
        // explicit method. It differs from completeUserInfo, which passes Request.Method.POST and
        // a Map.
        PayRequest payRequest = new PayRequest(urlBuffer.toString(),
                paramList, sendCodeListener, createErrorListener());
        // Passing this as the tag is what lets cancelRequests find and cancel the request later.
        RequestManager.getInstance().addRequest(payRequest, this);
    }

    /**
     * 验证手机验证码
     *
     * @param phoneNumber
     * @param smsCode
     */
    public void validateBindPhoneCode(String phoneNumber, String smsCode) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, smsCode}, this, changeQuickRedirect, false, 26931, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        // Both values go into one encrypted JSON object, for example
        // {"phoneNo":"123","smsCode":"456"}. HashMap does not fix the key order.
        mapParams.put("phoneNo", phoneNumber);
        mapParams.put("smsCode", smsCode);
        String encryStr = JSON.toJSONString(mapParams);
        List<NameValuePair> paramList = new ArrayList<>();
        String data = AesCipherUtil.encrypt(encryStr);
        paramList.add(new BasicNameValuePair("data", data));
        StringBuffer urlBuffer = new StringBuffer(PayUrlConfig.getInstance2().baseUrl);
        urlBuffer.append("user/validateBindPhoneCode.do");
        PayRequest payRequest = new PayRequest(urlBuffer.toString(),
                paramList, bindListener, createErrorListener());
        RequestManager.getInstance().addRequest(payRequest, this);
    }

    /**
     * The caller builds the whole parameter map. Its values are Objects, so nested maps or beans
     * are serialized by fastjson as they are, with no key being added or checked here.
     */
    public void completeUserInfo(Map<String, Object> mapParams) {
        if (PatchProxy.proxy(new Object[]{mapParams}, this, changeQuickRedirect, false, 26932, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String encryStr = JSON.toJSONString(mapParams);
        LogUtil2.debug(encryStr);
        Map<String, String> params = new HashMap<>();
        String data = AesCipherUtil.encrypt(encryStr);
        // The encrypted payload goes into a String map, as this PayRequest constructor takes a Map
        // rather than a pair list.
        params.put("data", data);
        StringBuffer urlBuffer = new StringBuffer(PayUrlConfig.getInstance2().baseUrl);
        urlBuffer.append("user/sdkCompleteUserInfo.do");
        PayRequest payRequest = new PayRequest(Request.Method.POST, urlBuffer.toString(),
                params, userInfoListener, createErrorListener());
        RequestManager.getInstance().addRequest(payRequest, this);
    }

    /**
     * Builds a new listener on every call, but each listener behaves the same, so all three
     * endpoints handle errors identically.
     */
    private Response.ErrorListener createErrorListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26933, new Class[0], Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 26936, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading dialog is dismissed on every error, including NeedLogonError, so a
                // spinner shown by the caller does not stay on screen.
                LoadingDialogManager.getInstance().dismiss();
                // Only NeedLogonError is exempt from the toast. Every other VolleyError is shown
                // to the user as the text NetErrorMessages maps it to.
                if (!(error instanceof NeedLogonError)) {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }

    /** Cancels this one's requests still on the pay queue (its page is closing). */
    public void cancelRequests() {
        // Matches requests by the tag set in addRequest, which is this instance, so requests from
        // other requesters are left alone.
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
