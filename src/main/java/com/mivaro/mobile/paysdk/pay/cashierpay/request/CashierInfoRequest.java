/*
 * Builds and queues a POST request to the cashier's add-card endpoint. The five-argument
 * sendRequest reads orderInfo from the bundle and assembles a JSON object by hand from it and from
 * the base class's device, risk-control and platform info, a fixed platform type and the client
 * key. It encodes that JSON into a parameter map and hands a PayRequest to the shared
 * RequestManager, with responses routed through createResponseListener. The other two overrides
 * build no request.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class CashierInfoRequest<T> extends BaseCashierRequest<T> {
    /**
     * Robust patch slot that PatchProxy.proxy consults; when a patch applies, sendRequest returns
     * before building anything.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final String context = CashierInfoRequest.class.getSimpleName();
    /**
     * Read once when the class is initialized, so later changes to PayUrlConfig do not reach this
     * field.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().cashierInfoBaseUrl;


    @Override
    public void sendRequest(Bundle bundle,
                            int method,
                            ResponseCallback<CashierBean> callback,
                            final Response.ErrorListener errorListener,
                            Class<T> responseClass) {
        // Robust hot-patch hook: a loaded patch replaces this method body
        if (PatchProxy.proxy(new Object[]{bundle, new Integer(method), callback, errorListener, responseClass}, this, patchRedirect, false, 27621, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Response.ErrorListener.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parameters are not appended to this query string; they travel in orderParams given
        // to PayRequest.
        String url=baseUrl+"frontCashier/addCard.do?";
        StringBuilder paramJson = new StringBuilder();
        Map<String, Object> paramsMap = new HashMap<>();
        // The JSON is joined by hand, so every fragment must be followed by a comma except the
        // last, which is followed by the closing brace.
        paramJson.append("{");
        // A missing key yields null, which is stored as-is in the authInfo map; a null bundle
        // throws here.
        final String orderInfo = bundle.getString("orderInfo");

        paramsMap.put("orderInfo", orderInfo);
        paramJson.append(ParamFormatter.toJsonField(paramsMap, "authInfo")).append(",");
        // The field order is fixed: deviceInfo, riskCtlInfo, platformType, platformInfo, then
        // clientKey from AesCipherUtil.getOrCreateKey.
        paramJson.append(ParamFormatter.toJsonField(getDeviceInfo(), "deviceInfo")).append(",").append(ParamFormatter.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",").append(ParamFormatter.toJsonField((Object) "02", "platformType")).append(",").append(ParamFormatter.toJsonField(getPlatformInfo(bundle), "platformInfo")).append(",").append(ParamFormatter.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
        // the parameters hold the client key, so only their size is logged
        LogUtil2.debug("paysdk1", "channel request param length:" + paramJson.length());
        String channelRequestBean = paramJson.toString();
        PayRequest request = null;
        HashMap<String, String> orderParams = new HashMap<>();
        try {
            // The whole JSON string is encoded once and stored in orderParams; any exception from
            // encoding or from building the request is logged, leaving request null.
            ParamEncoder.putEncoded(orderParams, ParamEncoder.encode(channelRequestBean));
            request = new PayRequest(Request.Method.POST,url,orderParams,createResponseListener(callback,responseClass),errorListener);
        }catch (Exception e){
            LogUtil2.error(e.getMessage());
        }
        LogUtil2.debug("paysdk1", "channel request param url: " + url);
        // Queued through the shared RequestManager, with this instance passed alongside the
        // request.
        RequestManager.getInstance().addRequest(request,this);
    }

    @Override
    public void sendRequest(Bundle bandle, int method, ResponseCallback<CashierBean> responseCallback, Class<T> responseClass) {

    }

    @Override
    public String getRequestUrl(Bundle bandle, int method, ResponseCallback<CashierBean> responseCallback, Response.ErrorListener errorListener, Class<T> responseClass) {
        return null;
    }

}
