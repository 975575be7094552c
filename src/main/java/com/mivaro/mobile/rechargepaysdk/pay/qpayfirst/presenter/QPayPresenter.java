/*
 * Builds one encrypted POST from a Bundle and passes its answer to a single callback, which the
 * caller sets before sendSms and which destroy clears. Each request is tagged with the presenter
 * itself, and that tag is what lets destroy cancel every request still queued.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.presenter;

import android.os.Bundle;
import android.os.Parcelable;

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
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CashierSendSms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the pay service (sdkSendSms/sendSms.do, as the pay SDK's quick pay sends it) for the SMS code
 * that signs a new card for a recharge: the order, the ways it is paid ("payMode") and the card's data.
 * The answer reaches the callback with its CashierSendSms; a failed request is shown as a toast.
 */
public class QPayPresenter {
    /**
     * The response listener reads this field when the answer arrives, not when the request is
     * sent, so a destroy in between silences the answer.
     */
    private ResponseCallback<CashierBean> sendSmsCallback;

    public void setSendSmsCallback(ResponseCallback<CashierBean> sendSmsCallback) {
        this.sendSmsCallback = sendSmsCallback;
    }

    public void sendSms(Bundle args) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("payOrderId", args.getString("payOrderId"));
        fields.put("smsType", args.getString("smsType"));
        fields.put("orderType", args.getString("orderType"));
        // fastjson turns each parcelable into a JSON object from its getters. A missing "payMode"
        // list still sends an empty array; the key is not left out.
        List<Object> payModes = new ArrayList<>();
        ArrayList<Parcelable> modes = args.getParcelableArrayList("payMode");
        if (modes != null) {
            for (Parcelable mode : modes) {
                payModes.add(JSON.toJSON(mode));
            }
        }
        fields.put("payMode", payModes);
        Map<String, Object> card = new HashMap<>();
        // Every card key is sent, with "" passed as the default for a missing one, so the map
        // always holds these nine entries.
        for (String key : new String[]{"bankName", "certNo", "cardType", "cvv", "expYear", "expMonth", "mobileNo",
                "cardHolderName", "cardNo"}) {
            card.put(key, BundleUtil.getString(args, key, ""));
        }
        fields.put("bankCardInfo", card);
        Map<String, String> body = new HashMap<>();
        // The whole request, card data included, travels as one AES-encrypted JSON string under
        // the single body key "data".
        body.put("data", AesCipherUtil.encrypt(JSON.toJSONString(fields)));
        RequestQueueManager.getInstance().addToPayQueue(new ApiRequest(Request.Method.POST,
                AppConfig.getInstance().baseUrl + "sdkSendSms/sendSms.do", body, new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean response) {
                // Only a successful answer gets its raw JSON parsed into CashierSendSms, so a
                // callback must not expect that data on a failed one.
                if (response.isSuccess()) {
                    response.setResponseData(JSON.parseObject(response.getJsonObject().toString(), CashierSendSms.class));
                }
                if (sendSmsCallback != null) {
                    sendSmsCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A request error never reaches sendSmsCallback. This listener only dismisses the
                // loading dialog and shows the error text as a toast, except for NeedLogonError.
                LoadingDialog2.getInstance().dismiss();
                if (!(error instanceof NeedLogonError)) {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        }), this);
    }

    /**
     * The callback is dropped first, then every request tagged with this presenter is cancelled.
     */
    public void destroy() {
        sendSmsCallback = null;
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
