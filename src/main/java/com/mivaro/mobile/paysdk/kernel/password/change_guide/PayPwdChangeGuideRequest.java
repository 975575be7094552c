/*
 * Sends an encrypted operation record to the SDK service and reports the answer to a
 * PasswordVerifyCallback. sendRecordOperation turns the token and a fixed operation type into
 * JSON, AES-encrypts it into a single data parameter and queues a POST through RequestManager. The
 * response listener and this object's onErrorResponse both report to the callback, so setCallback
 * must be called before sending.
 */
package com.mivaro.mobile.paysdk.kernel.password.change_guide;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifyCallback;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.HashMap;
import java.util.Map;

public class PayPwdChangeGuideRequest extends AbstractErrorListener{
    public PasswordVerifyCallback callback;

    /**
     * Response code "0000" calls onSuccess. Any other code passes the server's message to
     * onFailure. Any exception while reading the response, such as a null response, becomes the
     * generic request-failure string.
     */
    private Response.Listener<CashierBean> responseListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            try {
                if ("0000".equals(response.getResponseCode())) {
                    callback.onSuccess();
                    return;
                }
                callback.onFailure(response.getResponseMsg());
            } catch (Exception e) {
                callback.onFailure(ResourceHelper.getString3(R.string.paysdk_request_fail));
            }
        }
    };

    /**
     * 上报操作记录
     */
    public void sendRecordOperation(Bundle data) {
        String url = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("operationTokenNo", data.getString("operationTokenNo"));
        reqParams.put("operationType", "0");
        String reqParamsStr = JSON.toJSONString(reqParams);
        // 参数中含有令牌，不写入日志
        LogUtil2.info("devlog1","channel request param prepared");
        Map<String, String> encypReqParams = new HashMap<>();
        // Only the encrypted JSON string is sent, under the single key data; the token never
        // travels or gets logged in plain form here.
        encypReqParams.put("data", AesCipherUtil.encrypt(reqParamsStr));

        // The parameter map goes to CashierRequest together with responseListener for answers and
        // this object as the Volley error listener.
        CashierRequest request = new CashierRequest(Request.Method.POST,
                url + "record/recordOperation.do?", encypReqParams, responseListener, this);

        RequestManager.getInstance().add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network and server errors all collapse into the same generic request-failure message as
        // a bad response.
        callback.onFailure(ResourceHelper.getString3(R.string.paysdk_request_fail));
    }

    public void setCallback(PasswordVerifyCallback callback) {
        this.callback = callback;
    }
}
