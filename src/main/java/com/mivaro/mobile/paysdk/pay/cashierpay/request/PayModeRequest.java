/*
 * Queues the pay-mode query request. sendChannelRequest builds a JSON body from the bundle's
 * orderInfo, the device, risk and platform fields and the client key, encodes it with ParamEncoder
 * and posts it to frontCashier/queryPayMode.do, tagged with this object. The inherited listener
 * parses the answer into the caller's model class, and failures go to the error listener the
 * caller passes.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;

import java.util.HashMap;
import java.util.Map;

public class PayModeRequest<T> extends BaseCashierRequest<T> {

    /**
     * Fixed when the class is loaded, so later changes to PayUrlConfig's baseUrl are not seen
     * here.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().baseUrl;

    @Override
    public void sendRequest(Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Class<T> cls) {

    }

    @Override
    public void sendChannelRequest(Bundle savedInstanceState, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        String url;
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, Object> map = new HashMap<String, Object>();
        url = baseUrl + "frontCashier/queryPayMode.do?";

        stringBuilder.append("{");
        // Only orderInfo is read from the bundle for authInfo; the whole bundle is also handed to
        // buildBaseParams for platformInfo.
        map.put("orderInfo", savedInstanceState.getString("orderInfo"));

        stringBuilder.append(ParamFormatter.toJsonField(map, "authInfo")).append(",");

        // Same field order as LoanRequest's cashier load, but the device and risk parts come from
        // buildDeviceInfoWithoutId and buildRiskParamsWithoutId.
        stringBuilder.append(ParamFormatter.toJsonField(buildDeviceInfoWithoutId(), "deviceInfo")).append(",")
                .append(ParamFormatter.toJsonField(buildRiskParamsWithoutId(), "riskCtlInfo")).append(",")
                .append(ParamFormatter.toJsonField((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.toJsonField(buildBaseParams(savedInstanceState), "platformInfo")).append(",")
                .append(ParamFormatter.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey"))
                .append("}");

        LogUtil2.info("jone1", "channel request param length:" + stringBuilder.length());
        String data = stringBuilder.toString();

        PayRequest stringRequest = null;
        HashMap<String, String> stringMap = new HashMap<>();
        try {
            // Encoded by ParamEncoder into form fields rather than AES-encrypted into a single
            // data field.
            ParamEncoder.fillParams(stringMap, ParamEncoder.encode(data));
            stringRequest = new PayRequest(Request.Method.POST, url, stringMap,
                    createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        LogUtil2.info("jone1", "channel request param url: " + url);
        RequestManager.getInstance().addRequest(stringRequest, this);
    }

    /**
     * Returns null, so a caller gets neither a URL nor an exception from this class.
     */
    @Override
    public String getRequestUrl(Bundle savedInstanceState, int type, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        return null;
    }
}
