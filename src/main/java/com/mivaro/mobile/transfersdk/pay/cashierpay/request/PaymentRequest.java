/*
 * request turns a Bundle from the cashier screens into one field map per type. orderFields gives
 * each map its order id and type, the case adds its own keys, payModes appends the pay channel
 * list, and post serializes, encrypts and queues the map. The class keeps no fields of its own:
 * send registers each request with the instance itself, and cancel cancels by that same instance.
 * The Class given to request travels with the callback into parsing, which builds the NetResponse
 * the caller receives.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.net.ParamRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The transfer cashier's payment requests, by type: 1001 submits the payment (pay order, password or
 * IFAA data, channel and amount, and the certificate's signature where one is needed), 1002 sends the
 * payment's SMS code, 1003 checks the code and pays; a payment that needs a certificate applies for
 * one (1012), activates it with the key's certificate request (1013) and pays signed with it (1014).
 * Each body is AES-encrypted with the client key
 * that the cashier load handed to the server and posted as "data"; the answer, with its
 * "responseData" parsed into the caller's model, or the network error, reaches the callback as a
 * NetResponse. cancel drops the requests that wait.
 */
public class PaymentRequest<T> {

    /**
     * Bundle keys that the chosen case doesn't read are ignored, and a key it reads but the bundle
     * lacks gets a null value in the map.
     */
    public void request(Bundle bundle, int type, ResponseCallback<NetResponse> callback, Class<T> cls) {
        switch (type) {
            case 1001:
                Map<String, Object> payment = orderFields(bundle);
                payment.put("rate", bundle.getString("rate"));
                payment.put("installment", bundle.getString("installment"));
                // The IFAA message takes the place of the password: a bundle holding both sends
                // ifaaMessage and drops payPwd and simplePass.
                if (bundle.getString("ifaaMessage") != null) {
                    payment.put("ifaaMessage", bundle.getString("ifaaMessage"));
                } else {
                    payment.put("payPwd", bundle.getString("payPwd"));
                    payment.put("simplePass", bundle.getString("simplePass"));
                }
                // Adds the signature fields at top level only when isNeedCert is true; an absent
                // flag reads as false.
                putCertificate(bundle, payment);
                payment.put("payMode", payModes(bundle));
                post("pays/submitTransPays.do", payment, callback, cls);
                break;
            case 1002:
                Map<String, Object> sms = orderFields(bundle);
                sms.put("smsType", bundle.getString("smsType"));
                sms.put("quickPayScene", bundle.getString("quickPayScene"));
                sms.put("payMode", payModes(bundle));
                post("sdkSendSms/sendSms.do", sms, callback, cls);
                break;
            case 1003:
                Map<String, Object> check = orderFields(bundle);
                check.put("rate", bundle.getString("rate"));
                check.put("installment", bundle.getString("installment"));
                check.put("uuidStr", bundle.getString("uuidStr"));
                check.put("signature", bundle.getString("signature"));
                check.put("signTime", bundle.getString("signTime"));
                // The SMS check's fields travel as one nested object under smsInfo, which fastjson
                // writes as a JSON object inside the body.
                Map<String, Object> smsInfo = new HashMap<>();
                smsInfo.put("smsType", bundle.getString("smsType"));
                smsInfo.put("smsCode", bundle.getString("smsCode"));
                smsInfo.put("smsSessionId", bundle.getString("smsSessionId"));
                smsInfo.put("paySerialNum", bundle.getString("paySerialNum"));
                check.put("smsInfo", smsInfo);
                putCertificate(bundle, check);
                check.put("payMode", payModes(bundle));
                post("pays/validateSmsAndTransPays.do", check, callback, cls);
                break;
            case 1012:
                Map<String, Object> apply = orderFields(bundle);
                // The scene is fixed at "2" for every certificate application from this class.
                apply.put("cashierScene", "2");
                apply.put("appName", bundle.getString("appName"));
                apply.put("appPackage", bundle.getString("appPackage"));
                post("user/applyCert.do", apply, callback, cls);
                break;
            case 1013:
                Map<String, Object> activate = orderFields(bundle);
                activate.put("cerReqId", bundle.getString("cerReqId"));
                // The bundle's sn is sent under the key cerSeirlNumber here, while 1014 sends it
                // as sn inside certSign.
                activate.put("cerSeirlNumber", bundle.getString("sn"));
                activate.put("pkcs10", bundle.getString("pkcs10"));
                post("user/activeCert.do", activate, callback, cls);
                break;
            case 1014:
                Map<String, Object> install = orderFields(bundle);
                install.put("rate", bundle.getString("rate"));
                install.put("installment", bundle.getString("installment"));
                install.put("payPwd", bundle.getString("payPwd"));
                install.put("simplePass", bundle.getString("simplePass"));
                install.put("uuidStr", bundle.getString("uuidStr"));
                install.put("signature", bundle.getString("signature"));
                install.put("signTime", bundle.getString("signTime"));
                // Unlike putCertificate, certSign is always sent, whatever isNeedCert says, as a
                // nested object holding the certificate request id with the signature.
                Map<String, Object> certSign = new HashMap<>();
                certSign.put("sn", bundle.getString("sn"));
                certSign.put("signData", bundle.getString("signData"));
                certSign.put("signValue", bundle.getString("signValue"));
                certSign.put("cerReqId", bundle.getString("cerReqId"));
                install.put("certSign", certSign);
                install.put("payMode", payModes(bundle));
                post("pays/installCertPays.do", install, callback, cls);
                break;
            default:
                // Nothing is posted and the callback is not called for an unknown type.
                EpaLog.error("unknown payment request " + type);
                break;
        }
    }

    /**
     * Cancels by this instance, the same object that send passes to addToPayQueue with each
     * request.
     */
    public void cancel() {
        RequestQueueManager.getInstance().cancelAll(this);
    }

    /**
     * Each call returns a new map, so one case's additions never leak into another request.
     */
    private Map<String, Object> orderFields(Bundle bundle) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("payOrderId", bundle.getString("payOrderId"));
        fields.put("orderType", bundle.getString("orderType"));
        return fields;
    }

    private void putCertificate(Bundle bundle, Map<String, Object> fields) {
        if (bundle.getBoolean("isNeedCert")) {
            fields.put("sn", bundle.getString("sn"));
            fields.put("signData", bundle.getString("signData"));
            fields.put("signValue", bundle.getString("signValue"));
        }
    }

    /** The channel that pays (and the promotion that takes part, if any), one JSON object each. */
    private List<Object> payModes(Bundle bundle) {
        // The channel entry is always first; a promotion, when present, is the second and last
        // entry.
        List<Object> modes = new ArrayList<>();
        Map<String, Object> channel = new HashMap<>();
        channel.put("rcsCode", bundle.getString("rcsCode"));
        // the pages put the provider under either name
        channel.put("providerCode", bundle.getString("providerCode", bundle.getString("provideCode")));
        channel.put("payTypeCode", bundle.getString("payTypeCode"));
        channel.put("payChannelCode", bundle.getString("payChannelCode"));
        // An absent payMoney reads as 0, and it is sent as a number, not a string, unlike the
        // other fields.
        channel.put("payMoney", bundle.getLong("payMoney"));
        // Card details go only with a quick-pay authorization: an empty or missing quickAuthId
        // leaves quickAuthId and bankName out of the map.
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            channel.put("quickAuthId", bundle.getString("quickAuthId"));
            channel.put("bankName", bundle.getString("bankName"));
        }
        modes.add(channel);
        // A missing entry, or one of another type, fails instanceof, and then only the channel
        // entry is sent.
        Parcelable sales = bundle.getParcelable("salseMode");
        if (sales instanceof SalesModeBean) {
            SalesModeBean salesMode = (SalesModeBean) sales;
            Map<String, Object> promotion = new HashMap<>();
            promotion.put("payMoney", salesMode.getSalesAmount());
            promotion.put("payChannelCode", salesMode.getPayChannelCode());
            promotion.put("payTypeCode", salesMode.getPayTypeCode());
            promotion.put("providerCode", salesMode.getProviderCode());
            promotion.put("rcsCode", salesMode.getRcsCode());
            promotion.put("activityCode", salesMode.getActivityCode());
            modes.add(promotion);
        }
        return modes;
    }

    /**
     * The server sees one form parameter, data, holding the AES-encrypted JSON of the map; Volley
     * form-encodes it into the POST body through ParamRequest.getParams.
     */
    private void post(String path, Map<String, Object> fields, final ResponseCallback<NetResponse> callback,
                      Class<T> cls) {
        Map<String, String> body = new HashMap<>();
        body.put("data", AesCipherUtil.encrypt(JSON.toJSONString(fields)));
        send(new ParamRequest(Request.Method.POST, AppConfig.getInstance().baseUrl + path, body,
                parsing(callback, cls), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no callback, a network error is dropped silently.
                if (callback != null) {
                    callback.onResponse(new NetResponse(error));
                }
            }
        }));
    }

    /**
     * Because this method is protected, a subclass can override where requests go; everything this
     * class posts passes through here.
     */
    protected void send(ParamRequest request) {
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /** Hands the answer on with its "responseData" parsed into the caller's model (null if it doesn't parse). */
    protected Response.Listener<NetResponse> parsing(final ResponseCallback<NetResponse> callback, final Class<T> cls) {
        return new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                if (callback == null) {
                    return;
                }
                // data is whatever ParamRequest found under responseData, a JSONObject or another
                // JSON value; its toString is reparsed with fastjson into cls, and with no cls or
                // no data the raw value passes through.
                Object data = response.getResponseData();
                Object model = data;
                try {
                    if (data != null && cls != null) {
                        model = JSON.parseObject(data.toString(), cls);
                    }
                } catch (RuntimeException e) {
                    EpaLog.error("answer not parsed: " + e.getMessage());
                    model = null;
                }
                try {
                    // The head is rebuilt so that the JSONObject constructor of NetResponse can be
                    // reused; a null value removes its key, so NetResponse reads it back as an
                    // empty string.
                    JSONObject head = new JSONObject();
                    head.put("responseCode", response.getResponseCode());
                    head.put("responseMsg", response.getResponseMsg());
                    head.put("errorHelpLink", response.getErrorInfo());
                    callback.onResponse(new NetResponse(head, model));
                } catch (JSONException e) {
                    EpaLog.error("answer head not built: " + e.getMessage());
                    // Callers then receive null, not a NetResponse.
                    callback.onResponse(null);
                }
            }
        };
    }
}
