package com.mivaro.mobile.transfersdk.pay.qpayfirst.presenter;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.SessionHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.net.ParamRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The requests of the transfer's quick-pay card pages: the check of a new card's number (its bank and
 * what signing it needs, a CardBinCheck), the SMS code for signing the card (a CashierSendSms), and
 * the signed payment with that code. Each body is AES-encrypted as "data"; the answer reaches the
 * callback set for it as a NetResponse with its model, or with the network error. release drops the
 * callbacks and the requests that wait.
 */
public class QPayPresenter {
    private ResponseCallback<NetResponse> cardBinCallback;
    private ResponseCallback<NetResponse> sendSmsCallback;
    private ResponseCallback<NetResponse> payCallback;

    public void setCardBinCallback(ResponseCallback<NetResponse> callback) {
        cardBinCallback = callback;
    }

    public void setSendSmsCallback(ResponseCallback<NetResponse> callback) {
        sendSmsCallback = callback;
    }

    public void setPayCallback(ResponseCallback<NetResponse> callback) {
        payCallback = callback;
    }

    public void checkCardBin(Bundle args) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("payOrderId", SessionHelper.getBundleString(args, "payOrderId", ""));
        fields.put("cardNo", SessionHelper.getBundleString(args, "cardNo", ""));
        fields.put("orderType", SessionHelper.getBundleString(args, "orderType", ""));
        post("card/quickPayCheckNewCardBin.do", fields, CardBinCheck.class, 1);
    }

    /** Sends (again) the code for signing the card that the arguments describe. */
    public void sendSms(Bundle args) {
        post("sdkSendSms/sendQuickPaySms.do", cardFields(args), CashierSendSms.class, 2);
    }

    /** Pays with the new card, signed with the code that the user typed ("smsCode"). */
    public void signQuickPay(Bundle args) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("payOrderId", args.getString("payOrderId"));
        fields.put("orderType", args.getString("orderType"));
        Map<String, Object> smsInfo = new HashMap<>();
        smsInfo.put("smsType", SessionHelper.getBundleString(args, "smsType", ""));
        smsInfo.put("smsCode", SessionHelper.getBundleString(args, "smsCode", ""));
        smsInfo.put("smsSessionId", SessionHelper.getBundleString(args, "smsSessionId", ""));
        smsInfo.put("paySerialNum", SessionHelper.getBundleString(args, "paySerialNum", ""));
        fields.put("smsInfo", smsInfo);
        fields.put("payMode", payModes(args));
        post("pays/signQuickPays.do", fields, null, 3);
    }

    /** The order, the ways it is paid ("payMode") and the card's data, as the SMS requests send them. */
    static Map<String, Object> cardFields(Bundle args) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("payOrderId", args.getString("payOrderId"));
        fields.put("smsType", args.getString("smsType"));
        fields.put("orderType", args.getString("orderType"));
        fields.put("payMode", payModes(args));
        Map<String, Object> card = new HashMap<>();
        for (String key : new String[]{"bankName", "certNo", "cardType", "cvv", "expYear", "expMonth", "mobileNo",
                "cardHolderName", "cardNo"}) {
            card.put(key, SessionHelper.getBundleString(args, key, ""));
        }
        fields.put("bankCardInfo", card);
        return fields;
    }

    private static List<Object> payModes(Bundle args) {
        List<Object> modes = new ArrayList<>();
        ArrayList<Parcelable> payModes = args.getParcelableArrayList("payMode");
        if (payModes != null) {
            for (Parcelable mode : payModes) {
                modes.add(JSON.toJSON(mode));
            }
        }
        return modes;
    }

    private void post(String path, Map<String, Object> fields, final Class<?> model, final int which) {
        Map<String, String> body = new HashMap<>();
        body.put("data", AesCipherUtil.encrypt(JSON.toJSONString(fields)));
        RequestQueueManager.getInstance().addToPayQueue(new ParamRequest(Request.Method.POST,
                AppConfig.getInstance().baseUrl + path, body, new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                deliver(which, parsed(response, model));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliver(which, new NetResponse(error));
            }
        }), this);
    }

    /** The answer with its "responseData" parsed into the model (left as it is without one). */
    static NetResponse parsed(NetResponse response, Class<?> model) {
        Object data = response.getResponseData();
        if (model == null || data == null) {
            return response;
        }
        try {
            JSONObject head = new JSONObject();
            head.put("responseCode", response.getResponseCode());
            head.put("responseMsg", response.getResponseMsg());
            head.put("errorHelpLink", response.getErrorInfo());
            return new NetResponse(head, JSON.parseObject(data.toString(), model));
        } catch (JSONException | RuntimeException e) {
            EpaLog.error("answer not parsed: " + e.getMessage());
            return new NetResponse(new com.android.volley.ParseError(e));
        }
    }

    private void deliver(int which, NetResponse response) {
        ResponseCallback<NetResponse> callback = which == 1 ? cardBinCallback : which == 2 ? sendSmsCallback : payCallback;
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public void release() {
        cardBinCallback = null;
        sendSmsCallback = null;
        payCallback = null;
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
