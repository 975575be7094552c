/*
 * Each public request method fills a parameter map and calls post with a kind number: 0 for
 * sending the code, 1 for checking it and 2 for completing the account. post encrypts the map's
 * JSON and queues the request, and both its success path and its error path end in deliver, which
 * picks the callback by that kind. Callbacks are looked up at delivery time, so one set after a
 * request is sent still receives that request's answer, and an answer whose callback is unset is
 * dropped.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation.presenter;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ApiRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.BaseNetHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The account activation's three requests to the pay service: send the phone's check code, check
 * it, and complete the account (payment password, address, occupation). Each body is the JSON of its
 * fields, encrypted, posted as the form field "data"; each answer goes to the callback of its kind.
 * A failed request is shown as a toast and reaches the callback as an answer carrying the error.
 */
public class ActivationPresenter extends BaseNetHelper {
    private ResponseCallback<CashierBean> sendSmsCallback;
    private ResponseCallback<CashierBean> checkSmsCallback;
    private ResponseCallback<CashierBean> callback;

    public void setSendSmsCallback(ResponseCallback<CashierBean> sendSmsCallback) {
        this.sendSmsCallback = sendSmsCallback;
    }

    public void setCheckSmsCallback(ResponseCallback<CashierBean> checkSmsCallback) {
        this.checkSmsCallback = checkSmsCallback;
    }

    /** Receives the answer of activateAccount. */
    public void setCallback(ResponseCallback<CashierBean> callback) {
        this.callback = callback;
    }

    public void sendSms(String phoneNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobilenum", phoneNo);
        post("user/sendPhoneValidateCode.do", params, 0);
    }

    public void checkSms(String phoneNo, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("smsCode", smsCode);
        post("user/validateBindPhoneCode.do", params, 1);
    }

    /**
     * The caller's map is encrypted as given; no fields are added here.
     */
    public void activateAccount(Map<String, Object> params) {
        post("user/sdkCompleteUserInfo.do", params, 2);
    }

    public void cancelRequests() {
        cancel();
    }

    private void post(String path, Map<String, Object> params, final int kind) {
        Map<String, String> body = new HashMap<>();
        // Only the encrypted JSON goes into the form body, so a map such as {"mobilenum": ...}
        // becomes the single field data.
        body.put("data", AesCipherUtil.encrypt(JSON.toJSONString(params)));
        ApiRequest request = new ApiRequest(Request.Method.POST, AppConfig.getInstance().baseUrl + path, body,
                new Response.Listener<CashierBean>() {
                    @Override
                    public void onResponse(CashierBean response) {
                        deliver(kind, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A NeedLogonError shows no toast, yet it still reaches the callback below
                        // as an error answer.
                        if (!(error instanceof NeedLogonError)) {
                            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                        }
                        // The error is wrapped in an empty CashierBean so that callbacks handle
                        // one type and tell a failure apart by getError() being non-null.
                        CashierBean bean = new CashierBean();
                        bean.setError(error);
                        deliver(kind, bean);
                    }
                });
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    private void deliver(int kind, CashierBean response) {
        // Kinds 0 and 1 go to the two SMS callbacks; any other value, here only 2, goes to the
        // activation callback.
        ResponseCallback<CashierBean> target = kind == 0 ? sendSmsCallback : kind == 1 ? checkSmsCallback : callback;
        if (target != null) {
            target.onResponse(response);
        }
    }
}
