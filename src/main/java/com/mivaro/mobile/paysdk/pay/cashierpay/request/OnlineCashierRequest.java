/*
 * Sends the online cashier request to the sdkShowExMerchantCashier endpoint and reports its URL.
 * getRequestUrl is the entry point: after its Robust hook it calls getUrlAndSendRequest, which has
 * a hook of its own. That method builds the same hand-made JSON as the add-card request: authInfo
 * wrapping orderInfo, plus device, risk-control and platform info, a fixed platform type and the
 * client key. It encodes the JSON into form parameters, queues a PayRequest through RequestManager
 * and returns the URL. Asking for the URL therefore also sends the request, while both sendRequest
 * overloads have empty bodies.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

/**
 * 收银台请求类
 */
public class OnlineCashierRequest<T> extends BaseCashierRequest<T> {
    /**
     * Robust patch slot shared by both hooked methods; each hook passes its own method id to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Despite its name, this holds the cashier base URL, read once when the class is initialized.
     */
    private static final String context = PayUrlConfig.getInstance2().cashierInfoBaseUrl;

    @Override
    public void sendRequest(Bundle bundle,
                            int method,
                            ResponseCallback<CashierBean> callback,
                            final Response.ErrorListener errorListener,
                            Class<T> responseClass) {

    }

    /**
     * Calling this has a side effect: unless a patch supplies the string, the request is built and
     * queued before the URL is returned.
     */
    @Override
    public String getRequestUrl(Bundle bundle,
                                      int method,
                                      ResponseCallback<CashierBean> callback,
                                      final Response.ErrorListener errorListener,
                                      Class<T> responseClass) {

        // Robust hot-patch hook: a loaded patch supplies the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, new Integer(method), callback, errorListener, responseClass}, this, patchRedirect, false, 27642, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Response.ErrorListener.class, Class.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getUrlAndSendRequest(bundle, callback, errorListener, responseClass);
        }
    }

    @Override
    public void sendRequest(Bundle bundle,
                            int method,
                            ResponseCallback<CashierBean> callback,
                            Class<T> responseClass) {


    }
    private String getUrlAndSendRequest(Bundle bundle,
                                              ResponseCallback<CashierBean> callback,
                                              final Response.ErrorListener errorListener,
                                              Class<T> responseClass){
        // A separate hook lets a patch replace the build-and-send step on its own, while
        // getRequestUrl still delegates to it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, callback, errorListener, responseClass}, this, patchRedirect, false, 27643, new Class[]{Bundle.class, ResponseCallback.class, Response.ErrorListener.class, Class.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            LogUtil2.debug("paysdk","paymentNetRequestWithErrorListener");
            // The endpoint path is appended to the base URL; the trailing "?" carries no
            // parameters, which go in orderParams.
            String url=context+"showNewCashier/sdkShowExMerchantCashier.do?";
            StringBuilder paramJson = new StringBuilder();
            Map<String, Object> paramsMap = new HashMap<>();
            paramJson.append("{");
            // A missing key gives null, which is stored in the authInfo map; a null bundle throws
            // here.
            final String orderInfo = bundle.getString("orderInfo");

            paramsMap.put("orderInfo", orderInfo);
            paramJson.append(ParamFormatter.toJsonField(paramsMap, "authInfo")).append(",");
            // Fragments are joined with commas in a fixed order, and the closing brace ends the
            // object, so adding a field means adding its own separating comma.
            paramJson.append(ParamFormatter.toJsonField(getDeviceInfo(), "deviceInfo")).append(",").append(ParamFormatter.toJsonField(getRiskCtlInfo(), "riskCtlInfo")).append(",").append(ParamFormatter.toJsonField((Object) "02", "platformType")).append(",").append(ParamFormatter.toJsonField(getPlatformInfo(bundle), "platformInfo")).append(",").append(ParamFormatter.toJsonField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
            // The payload includes the client key, so only its length is logged.
            LogUtil2.debug("paysdk1", "channel request param length:" + paramJson.length());
            String channelRequestBean = paramJson.toString();
            PayRequest request = null;
            HashMap<String, String> orderParams = new HashMap<>();
            try {
                // If encoding or building the request throws, the exception message is logged and
                // request stays null.
                ParamEncoder.putEncoded(orderParams, ParamEncoder.encode(channelRequestBean));
                request = new PayRequest(Request.Method.POST,url,orderParams,createResponseListener(callback,responseClass),errorListener);
            }catch (Exception e){
                LogUtil2.error(e.getMessage());
            }
            LogUtil2.debug("paysdk1", "channel request param url: " + url);
            // Queued through the shared RequestManager, with this instance passed alongside the
            // request.
            RequestManager.getInstance().addRequest(request,this);

            // The returned value is the bare endpoint ending in "?", without the encoded
            // parameters.
            return url;
        }
    }
}
