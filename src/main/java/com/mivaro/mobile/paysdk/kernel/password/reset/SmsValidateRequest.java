/*
 * Sends the SMS and identity checks of password retrieval, using the same encrypt-and-POST pattern
 * as PayPwdResetRequest and serving as its own error listener. sendValidateSms asks for a code,
 * and validateCertAndSms sends the card, certificate number and code. Each reply is wrapped in a
 * FindPayPwdMethodBean and passed to the callback set for it. A callback is read only when its
 * reply arrives, so a reply whose callback is still unset is dropped.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.JsonResponseRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.LogonAwareErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.config.ServerUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class SmsValidateRequest extends LogonAwareErrorListener {
    private ResultCallback<FindPayPwdMethodBean> sendSmsListener = null;
    private ResultCallback<FindPayPwdMethodBean> certValidateListener = null;

    public void setSendSmsListener(ResultCallback<FindPayPwdMethodBean> listener) {
        this.sendSmsListener = listener;
    }

    public void setCertValidateListener(ResultCallback<FindPayPwdMethodBean> listener) {
        this.certValidateListener = listener;
    }

    /**
     * A null reply or an unset sendSmsListener means nothing is reported.
     */
    private Response.Listener<NetResponse> sendSmsResponse = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (response != null && sendSmsListener != null) {
                FindPayPwdMethodBean result = new FindPayPwdMethodBean(response.getBody());
                sendSmsListener.onResult(result);
            }
        }
    };

    /**
     * Same handling as sendSmsResponse, for certValidateListener.
     */
    private Response.Listener<NetResponse> certValidateResponse = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (response != null && certValidateListener != null) {
                FindPayPwdMethodBean result = new FindPayPwdMethodBean(response.getBody());
                certValidateListener.onResult(result);
            }
        }
    };

    /**
     * The payload is an empty map, so the encrypted text is just "{}"; no phone number or order id
     * is sent.
     */
    public void sendValidateSms() {
        String url = ServerUrlConfig.getInstance().sdkServiceUrl + "sdkResetPwd/sendValidateSMS.do?";
        Map<String, Object> data = new HashMap<>();
        String jsonData = JSON.toJSONString(data);
        Map<String, String> encryptMap = new HashMap<>();
        encryptMap.put("data", AesCipherUtil.encrypt(jsonData));
        JsonResponseRequest request = new JsonResponseRequest(Request.Method.POST, url, encryptMap,
            sendSmsResponse, this);
        RequestQueueManager.getInstance().addDefault(request);
    }

    /**
     * Unlike PayPwdResetRequest, merchant order ids come in as an argument rather than from a
     * field, so every call must pass them. A null array is left out of the payload by fastjson's
     * default handling of nulls.
     */
    public void validateCertAndSms(String cardNo, String payOrderId, String certNo, String smsCode, final String[]
        merchantOrderIds) {
        String url = ServerUrlConfig.getInstance().sdkServiceUrl + "sdkResetPwd/validateCertNoAndSMS.do?";
        Map<String, Object> data = new HashMap<>();
        data.put("cardNo", cardNo);
        data.put("payOrderId", payOrderId);
        data.put("certNo", certNo);
        data.put("smsCode", smsCode);
        data.put("merchantOrderIds", merchantOrderIds);
        String jsonData = JSON.toJSONString(data);
        Map<String, String> encryptMap = new HashMap<>();
        encryptMap.put("data", AesCipherUtil.encrypt(jsonData));
        JsonResponseRequest request = new JsonResponseRequest(Request.Method.POST, url, encryptMap,
            certValidateResponse, this);
        RequestQueueManager.getInstance().addDefault(request);
    }
}
