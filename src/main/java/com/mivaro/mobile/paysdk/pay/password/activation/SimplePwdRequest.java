/*
 * Sends the two settings calls, simple-password registration and the JotPay switch, as POST
 * requests whose JSON payload is AES-encrypted into a single data parameter. Each call builds a
 * PayRequest against PayUrlConfig's baseUrl and queues it on RequestManager. A listener field for
 * each endpoint turns a "0000" response code into callback.onSuccess and any other code into
 * onFail with the server message, so setCallback must run before either request. Network errors go
 * to a listener from createErrorListener that dismisses the loading dialog and may show a toast.
 */
package com.mivaro.mobile.paysdk.pay.password.activation;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.password.callback.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class SimplePwdRequest extends AbstractErrorListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read by both response listeners without a null check, so it has to be set before a request
     * is sent.
     */
    public ResultCallback callback;

    public void registerSimplePwd(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 29038, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            PayRequest payRequest;
            // The parameters travel in the POST body built from param, not in this query string.
            String url = PayUrlConfig.getInstance().baseUrl + "simpwd/registSimplePwd.do?";
            /**
             * 参数data
             */
            Map<String, Object> data = new HashMap<>();
            // Values come from the caller's bundle, except supportSecurityKeyboard, which is read
            // from SecurityConfig.
            data.put("payOrderId", bundle.getString("payOrderId"));
            data.put("paymentSimplepwd", bundle.getString("paymentSimplepwd"));
            data.put("uuid", bundle.getString("uuid"));
            data.put("supportSecurityKeyboard", SecurityConfig.supportSecurityKeyboard());
            String json = JSON.toJSONString(data);
            /**
             * 参数param加密
             */
            Map<String, String> param = new HashMap<>();
            // Only the encrypted JSON is sent, under the single key data.
            param.put("data", AesCipherUtil.encrypt(json));
            // registerListener handles the parsed CashierBean; a new error listener is created for
            // each request.
            payRequest = new PayRequest(Request.Method.POST, url, param, registerListener, createErrorListener());
            RequestManager.getInstance().addRequest(payRequest);
        }
    }

    public void openJotPaySetting(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 29039, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            PayRequest payRequest;
            String url = PayUrlConfig.getInstance().baseUrl + "user/jotPaySetting.do?";
            /**
             * 参数data
             */
            Map<String, Object> data = new HashMap<>();
            // Only openJotPay is read from the bundle; openJotPay in SimplePwdActivation sets it
            // to "1" or "0".
            data.put("openJotPay", bundle.getString("openJotPay"));
            String json = JSON.toJSONString(data);
            /**
             * 参数param加密
             */
            Map<String, String> param = new HashMap<>();
            param.put("data", AesCipherUtil.encrypt(json));
            payRequest = new PayRequest(Request.Method.POST, url, param, jotPayListener, createErrorListener());
            RequestManager.getInstance().addRequest(payRequest);
        }
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the listener supplied by the Robust redirect when one is installed, otherwise a new
     * anonymous listener.
     */
    private Response.ErrorListener createErrorListener() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29040, new Class[0], Response.ErrorListener.class);
        if (localPatchProxyResult.isSupported) {
            return (Response.ErrorListener) localPatchProxyResult.result;
        }
        return new Response.ErrorListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 29043, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    LoadingDialogManager.getInstance().dismiss();
                    // NeedLogonError gets no toast, any other error shows the text from
                    // NetErrorMessages, and the callback is not invoked on this path.
                    if (!(error instanceof NeedLogonError)) {
                        ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                    }
                }
            }
        };
    }

    /**
     * 开启极简密码监听
     */
    private Response.Listener<CashierBean> registerListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResponse(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 29041, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                try {
                    // Written as "0000".equals(...) so a null response code goes to onFail instead
                    // of throwing.
                    if ("0000".equals(response.getResponseCode())) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(response.getResponseMsg());
                    }
                } catch (Exception e) {
                    callback.onFail("开通失败");
                }
            }
        }
    };

    /**
     * 开启关闭放心付监听
     */
    private Response.Listener<CashierBean> jotPayListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResponse(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 29042, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                // Same code rule as registerListener, but with no try block, so exceptions here
                // are not turned into onFail.
                if ("0000".equals(response.getResponseCode())) {
                    callback.onSuccess();
                } else {
                    callback.onFail(response.getResponseMsg());
                }
            }
        }
    };
}
