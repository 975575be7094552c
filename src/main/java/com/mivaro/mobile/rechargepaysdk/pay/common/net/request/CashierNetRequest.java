package com.mivaro.mobile.rechargepaysdk.pay.common.net.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.EncryptUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.PayLogger;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The recharge cashier's show-cashier request, whose answer the pay SDK's entry screen shows: the
 * order info, device, risk and platform parts and a client key, encrypted with the recharge
 * environment's key, posted to the recharge SDK's service. cancel drops it while it waits.
 */
public class CashierNetRequest<T> extends BaseCashierRequest<T> {

    /** Queues the request and returns its URL, which the error statistics name it by. */
    public String sendRequest(Bundle bundle, ResponseCallback<CashierBean> callback,
                              Response.ErrorListener errorListener, Class<T> cls) {
        String url = AppConfig.getInstance().baseUrl + "recharge/showCashier.do?";
        Map<String, Object> authInfo = new HashMap<>();
        authInfo.put("orderInfo", bundle.getString("orderInfo"));
        String json = "{" + JsonFieldUtils.toJsonField(authInfo, "authInfo")
                + "," + JsonFieldUtils.toJsonField(getDeviceInfo(), "deviceInfo")
                + "," + JsonFieldUtils.toJsonField(getRiskCtlInfo(), "riskCtlInfo")
                + "," + JsonFieldUtils.toJsonField((Object) "02", "platformType")
                + "," + JsonFieldUtils.toJsonField(getPlatformInfo(bundle), "platformInfo")
                + "," + JsonFieldUtils.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey") + "}";
        try {
            Map<String, String> body = new HashMap<>();
            body.put("data", URLEncoder.encode(EncryptUtil.encrypt(json, AppConfig.getInstance().encryptKey), "UTF-8"));
            Request<CashierBean> request = new PayRequest(Request.Method.POST, url, body,
                    createResponseListener(callback, cls), errorListener);
            RequestQueueManager.getInstance().addToPayQueue(request, this);
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        return url;
    }
}
