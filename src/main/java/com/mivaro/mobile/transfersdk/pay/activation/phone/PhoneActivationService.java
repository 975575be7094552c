/*
 * Sends three user-activation requests, for a phone verification code, a code check and the
 * completion of user info, and hands each reply to a callback the caller registers. Each request
 * method turns its parameters into JSON, encrypts it with AesCipherUtil, posts it as a single
 * "data" field to a path under the configured base URL, and queues it on the pay queue. Replies go
 * through one private listener per request kind, which forwards to the matching callback field.
 * Network errors go to this object, since it is passed as the error listener.
 */
package com.mivaro.mobile.transfersdk.pay.activation.phone;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.transfersdk.pay.common.net.ParamRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhoneActivationService extends AbstractErrorListener {


    /**
     * Callbacks are read when a reply arrives, not when the request is sent, so one registered any
     * time before the reply still receives it; a callback left null means that reply is dropped.
     */
    private ResponseCallback<NetResponse> sendCodeCallback;
    private ResponseCallback<NetResponse> validateCodeCallback;
    private ResponseCallback<NetResponse> completeInfoCallback;

    public void setSendCodeCallback(ResponseCallback<NetResponse> sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    public void setValidateCodeCallback(ResponseCallback<NetResponse> validateCodeCallback) {
        this.validateCodeCallback = validateCodeCallback;
    }

    public void setCompleteInfoCallback(ResponseCallback<NetResponse> completeInfoCallback) {
        this.completeInfoCallback = completeInfoCallback;
    }

    /**
     * One listener per request kind keeps the three replies apart even though they share one error
     * listener (this).
     */
    private Response.Listener<NetResponse> sendCodeListener = new Response.Listener<NetResponse>() {

        @Override
        public void onResponse(NetResponse response) {
            dispatch(response);
        }

        // The null check lets the service be used without registering every callback.
        public void dispatch(NetResponse response) {

            if (sendCodeCallback != null) {
                sendCodeCallback.onResponse(response);
            }
        }
    };
    private Response.Listener<NetResponse> validateCodeListener = new Response.Listener<NetResponse>() {

        @Override
        public void onResponse(NetResponse response) {
            dispatch(response);
        }

        public void dispatch(NetResponse response) {

            if (validateCodeCallback != null) {
                validateCodeCallback.onResponse(response);
            }
        }
    };

    private Response.Listener<NetResponse> completeInfoListener = new Response.Listener<NetResponse>() {

        @Override
        public void onResponse(NetResponse response) {
            dispatch(response);
        }

        public void dispatch(NetResponse response) {

            if (completeInfoCallback != null) {
                completeInfoCallback.onResponse(response);
            }
        }
    };

    /**
     * @param phoneNum --- 手机号
     */
    public void sendPhoneValidateCode(String phoneNum) {

        // The server expects the key "mobilenum" here, while validateBindPhoneCode sends the
        // number under "phoneNo".
        Map<String, String> params = new HashMap<>();
        params.put("mobilenum", phoneNum);

        String json = JSON.toJSONString(params);
        EpaLog.debug(json);

        List<NameValuePair> postParams = new ArrayList<>();
        // Only the encrypted JSON is sent; the plain parameters never go into the post body.
        String data = AesCipherUtil.encrypt(json);
        postParams.add(new BasicNameValuePair("data", data));

        // The endpoint is appended directly, so baseUrl must already end with a path separator.
        String url = new StringBuffer(AppConfig.getInstance().baseUrl).append("user/sendPhoneValidateCode.do").toString();
        // This service is both the queue tag and the error listener, so failures are handled by
        // the AbstractErrorListener side of this class.
        ParamRequest request = new ParamRequest(url, postParams, sendCodeListener, this);
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }


    /**
     * Sends the phone number and the SMS code together; the reply reaches validateCodeCallback.
     */
    public void validateBindPhoneCode(String phoneNumber, String smsCode) {

        Map<String, String> params = new HashMap<>();
        params.put("phoneNo", phoneNumber);
        params.put("smsCode", smsCode);

        String json = JSON.toJSONString(params);
        EpaLog.debug(json);

        List<NameValuePair> postParams = new ArrayList<>();
        String data = AesCipherUtil.encrypt(json);
        postParams.add(new BasicNameValuePair("data", data));

        String url = new StringBuffer(AppConfig.getInstance().baseUrl).append("user/validateBindPhoneCode.do").toString();
        ParamRequest request = new ParamRequest(url, postParams, validateCodeListener, this);
        RequestQueueManager.getInstance().addToPayQueue(request, this);

    }


    /**
     * Takes a free-form map, so the caller decides every field; values of any type are serialized
     * by fastjson.
     */
    public void completeUserInfo(Map<String, Object> params) {
        String json = JSON.toJSONString(params);
        EpaLog.debug(json);

        // Uses a String map and the constructor with an explicit Request.Method.POST, unlike the
        // two methods above, which pass a NameValuePair list.
        Map<String, String> postParams = new HashMap<>();
        String data = AesCipherUtil.encrypt(json);
        postParams.put("data", data);
        String url = new StringBuffer(AppConfig.getInstance().baseUrl).append("user/sdkCompleteUserInfo.do").toString();
        ParamRequest request = new ParamRequest(Request.Method.POST, url, postParams, completeInfoListener, this);
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }
}
