/*
 * Sends the password-page requests to the SDK server. Both request methods put their fields in a
 * map, serialize it to JSON with fastjson and AES-encrypt it with AesCipherUtil. The result goes
 * as the single data field of a POST to baseUrl plus a path, queued through RequestQueueManager. A
 * response code of "0000" maps to callback.onSuccess and any other code to onFailure with the
 * server message, so setCallback must be called before a request is sent.
 */
package com.mivaro.mobile.paysdk.pay.password.request;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.password.reset.ResetCallback;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.LogonAwareErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.SDKConfig;

import java.util.HashMap;
import java.util.Map;

public class PasswordRequest extends LogonAwareErrorListener {

    /**
     * Shared by both response listeners; it receives only parsed responses, never transport
     * errors.
     */
    public ResetCallback callback;

    /**
     * Reads payOrderId, uuid and paymentSimplepwd, which SetPwdFragment has already encrypted, so
     * the password is encrypted again inside the data field.
     */
    public void registerSimplePwd(Bundle bundle) {
        String url = SDKConfig.getInstance().baseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("payOrderId", bundle.getString("payOrderId"));
        map.put("paymentSimplepwd", bundle.getString("paymentSimplepwd"));
        map.put("uuid", bundle.getString("uuid"));
        String params = JSON.toJSONString(map);
        Map<String, String> keyMap = new HashMap<String, String>();
        keyMap.put("data", AesCipherUtil.encrypt(params));
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url + "simpwd/registSimplePwd.do?",
                keyMap, registerListener, createErrorListener());
        RequestQueueManager.getInstance().addRequest(request);
    }

    public void requestJotPaySetting(Bundle bundle) {
        String url = SDKConfig.getInstance().baseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("openJotPay", bundle.getString("openJotPay"));
        String params = JSON.toJSONString(map);
        Map<String, String> keyMap = new HashMap<String, String>();
        keyMap.put("data", AesCipherUtil.encrypt(params));
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url + "user/jotPaySetting.do?",
                keyMap, jotPayListener, createErrorListener());
        RequestQueueManager.getInstance().addRequest(request);
    }

    private Response.Listener<NetResponse> registerListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse httpNetResponse) {
            // Anything thrown in this block, including from callback.onSuccess itself, ends in
            // onFailure with a fixed message.
            try {
                if ("0000".equals(httpNetResponse.getResponseCode())) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(httpNetResponse.getResponseMsg());
                }
            } catch (Exception e) {
                callback.onFailure("开通失败");
            }
        }
    };

    /**
     * Unlike registerListener, this one has no try block, so an exception here leaves onResponse
     * uncaught.
     */
    private Response.Listener<NetResponse> jotPayListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if ("0000".equals(response.getResponseCode())) {
                callback.onSuccess();
            } else {
                callback.onFailure(response.getResponseMsg());
            }
        }
    };

    public void setCallback(ResetCallback callback) {
        this.callback = callback;
    }

    /**
     * Each request gets its own error listener. It dismisses the shared progress dialog and toasts
     * a readable message, staying silent only for NeedLogonError; the ResetCallback is not called
     * on these errors.
     */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressDialogManager.getInstance().dismiss();
                if (!(volleyError instanceof NeedLogonError)) {// 需登录的错误不弹提示
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(volleyError));
                }
            }
        };
    }
}
