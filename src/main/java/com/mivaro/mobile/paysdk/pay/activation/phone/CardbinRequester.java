/*
 * Sends three requests to the SDK service: an SMS code for a phone number, a check of that code,
 * and a completion of user info. Each public method serializes its parameters to JSON with
 * fastjson, logs that JSON, passes it through AesCipherUtil.encrypt into a single "data" field,
 * appends an endpoint path to the configured service URL and queues a SdkJsonRequest on the pay
 * queue with this requester. Successful replies reach the caller only through the ResultCallback
 * set for that call type. Failures go to a shared error handler instead.
 */
package com.mivaro.mobile.paysdk.pay.activation.phone;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.LogonAwareErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds one callback per call type, so two calls of the same type in flight report to the same
 * callback.
 */
public class CardbinRequester extends LogonAwareErrorListener {

    /**
     * Null until its setter runs; while null, replies to that call are dropped without notice.
     */
    private ResultCallback<NetResponse> sendCodeCallback;
    private ResultCallback<NetResponse> validateCallback;
    private ResultCallback<NetResponse> completeInfoCallback;

    /**
     * Reads the callback field when the reply arrives, not when the request is sent, so a callback
     * set after sending still receives the reply.
     */
    private Response.Listener<NetResponse> sendCodeListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (sendCodeCallback != null) {
                sendCodeCallback.onResult(response);
            }
        }
    };

    private Response.Listener<NetResponse> validateListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (validateCallback != null) {
                validateCallback.onResult(response);
            }
        }
    };

    private Response.Listener<NetResponse> completeInfoListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (completeInfoCallback != null) {
                completeInfoCallback.onResult(response);
            }
        }
    };

    public void setSendCodeCallback(ResultCallback<NetResponse> sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    public void setValidateCallback(ResultCallback<NetResponse> validateCallback) {
        this.validateCallback = validateCallback;
    }

    public void setCompleteInfoCallback(ResultCallback<NetResponse> completeInfoCallback) {
        this.completeInfoCallback = completeInfoCallback;
    }

    /**
     * The number goes under the key "mobilenum" here but under "phoneNo" in validatePhoneCode, so
     * a change to one key does not carry over to the other.
     */
    public void sendPhoneCode(String mobilNum) {

        Map<String, Object> params = new HashMap<>();
        params.put("mobilenum", mobilNum);

        String requestParams = JSON.toJSONString(params);
        PayLogger.debug(requestParams);

        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", AesCipherUtil.encrypt(requestParams)));

        // The path is appended with no separator, so sdkServiceUrl must end with "/" for the two
        // parts to join into a valid URL.
        StringBuffer buffer = new StringBuffer(UrlConfig.getInstance().sdkServiceUrl);
        buffer.append("user/sendPhoneValidateCode.do");

        SdkJsonRequest jsonRequest = new SdkJsonRequest(buffer.toString(), pairs,
                sendCodeListener, createErrorListener());

        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
    }

    /**
     * Sends the number as "phoneNo" and the code as "smsCode"; the reply arrives through
     * validateCallback.
     */
    public void validatePhoneCode(String mobilNum, String validateCode) {

        Map<String, Object> params = new HashMap<>();
        params.put("phoneNo", mobilNum);
        params.put("smsCode", validateCode);

        String requestParams = JSON.toJSONString(params);
        PayLogger.debug(requestParams);

        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", AesCipherUtil.encrypt(requestParams)));

        StringBuffer buffer = new StringBuffer(UrlConfig.getInstance().sdkServiceUrl);
        buffer.append("user/validateBindPhoneCode.do");

        SdkJsonRequest jsonRequest = new SdkJsonRequest(buffer.toString(), pairs,
                validateListener, createErrorListener());

        RequestQueueManager.getInstance().addToPayQueue(jsonRequest, this);
    }

    /**
     * The caller's map is serialized as given, so its keys become the JSON field names unchanged.
     * Unlike the two calls above, this one names POST explicitly and carries "data" in a string
     * map rather than a NameValuePair list.
     */
    public void completeUserInfo(Map<String, Object> params) {
        String requestParams = JSON.toJSONString(params);
        PayLogger.debug(requestParams);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("data", AesCipherUtil.encrypt(requestParams));

        StringBuffer buffer = new StringBuffer(UrlConfig.getInstance().sdkServiceUrl);
        buffer.append("user/sdkCompleteUserInfo.do");

        SdkJsonRequest postRequest = new SdkJsonRequest(Request.Method.POST, buffer.toString(),
                paramsMap, completeInfoListener, createErrorListener());

        RequestQueueManager.getInstance().addToPayQueue(postRequest, this);
    }

    /**
     * Builds a new listener for each request. On any failure it dismisses the shared progress
     * dialog, and the ResultCallback for that call is never invoked. A NeedLogonError gets no
     * toast, while every other error shows the text that NetErrorMessages returns for it.
     */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogManager.getInstance().dismiss();
                if (!(error instanceof NeedLogonError)) {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }
}
