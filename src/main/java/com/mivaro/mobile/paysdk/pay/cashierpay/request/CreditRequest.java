package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The credit pay's requests. Loads the credit pay cashier of an order: the order info under "authInfo" with the device, risk
 * and platform parts, as form fields, like the loan cashier's load; the answer comes back as a
 * CashierBean with the caller's model parsed from it.
 */
public class CreditRequest<T> extends CashierRequest<T> {
    /** Sends the credit payment's SMS code again. */
    public static final int SEND_SMS = 1025;
    /** Confirms the credit payment with the SMS code. */
    public static final int SUBMIT_SMS = 1024;

    /** The SMS steps of a credit payment (SEND_SMS, SUBMIT_SMS): the bundle's fields as one form; a failed request answers null. */
    @Override
    public void sendRequest(Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Class<T> cls) {
        String path = requestType == SEND_SMS ? "creditPay/sendSms.do?" : "creditPay/validateSmsSubmit.do?";
        Map<String, Object> fields = new HashMap<>();
        for (String key : bundle.keySet()) {
            fields.put(key, bundle.get(key));
        }
        RequestQueueManager.getInstance().addToPayQueue(new PayRequest(Request.Method.POST,
                PayUrlConfig.getInstance().serverUrl + path, fields, createResponseListener(callback, cls),
                error -> callback.onResult(null)), this);
    }

    @Override
    public void sendRequest(Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        String url = PayUrlConfig.getInstance().serverUrl + "creditPay/showCashier.do?";
        Map<String, Object> authInfo = new HashMap<>();
        authInfo.put("orderInfo", bundle.getString("orderInfo"));
        String body = "{" + ParamFormatter.toJsonField(authInfo, "authInfo") + ","
                + ParamFormatter.toJsonField(buildDeviceInfo(), "deviceInfo") + ","
                + ParamFormatter.toJsonField(buildRiskParams(), "riskCtlInfo") + ","
                + ParamFormatter.toJsonField((Object) "02", "platformType") + ","
                + ParamFormatter.toJsonField(buildBaseParams(bundle), "platformInfo") + ","
                + ParamFormatter.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey") + "}";
        HashMap<String, String> fields = new HashMap<>();
        try {
            ParamEncoder.fillParams(fields, ParamEncoder.encode(body));
            RequestQueueManager.getInstance().addToPayQueue(new PayRequest(Request.Method.POST, url, fields,
                    createResponseListener(callback, cls), errorListener), this);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
    }
}
