/*
 * Builds and sends the two card-adding POST requests of the quick-pay flow and returns their
 * results through a ResponseCallback. sendRequest picks a private builder by request flag. Each
 * builder copies order fields from the Bundle into a map, serializes it with fastjson, encrypts
 * the JSON with AesCipherUtil and posts it as the single form field "data" to a path under the pay
 * base URL. Successful responses go through the inherited createResponseListener. Failures go
 * through one of two local error listeners, which differ only in whether the failing URL is
 * reported.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class AddCardNetHelper<T> extends BaseCashierRequest<T> {
    /**
     * Captured once when the class is initialized; both request paths are appended to this value.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().payBaseUrl;

    @Override
    public void sendRequest(Bundle param, int requestFlag, ResponseCallback<CashierBean> callback, Class<T> cls) {
        // Only flags 1045 and 1046 send anything; any other flag falls through the switch without
        // sending, and the callback is never called.
        switch (requestFlag) {
            case 1045://增卡
                addCard(param, callback, cls);
                break;
            case 1046://无卡增卡
                validateNoCardAddCard(param, callback, cls);
                break;
        }
    }

    @Override
    public void sendRequest(Bundle param, int requestFlag, ResponseCallback<CashierBean> callback, Response.ErrorListener mErrorListener, Class<T> cls) {

    }

    @Override
    public String getRequestUrl(Bundle param, int requestFlag, ResponseCallback<CashierBean> callback, Response.ErrorListener mErrorListener, Class<T> cls) {
        return null;
    }

    private void addCard(Bundle bundle, final ResponseCallback<CashierBean> callback, Class<T> cls) {
        // Missing string keys get "" as the fallback. merchantOrderIds is read with
        // Bundle.getStringArray, which yields null when the key is absent.
        Map<String, Object> param = new HashMap<>();
        param.put("payOrderId", BundleUtil.getString(bundle, "payOrderId", ""));
        param.put("orderType", BundleUtil.getString(bundle, "orderType", ""));
        param.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));

        // The full plain JSON goes to the debug log here; only its encrypted form is sent in
        // "data".
        String body = JSON.toJSONString(param);
        LogUtil2.debug(body);
        Map<String, String> params = new HashMap<>();
        params.put("data", AesCipherUtil.encrypt(body));
        // This path uses the error listener that also reports the failing URL through
        // PayCommonUtils.reportRequestError.
        PayRequest request = new PayRequest(Request.Method.POST, baseUrl + "standardCashier/addCard.do", params, createResponseListener(callback, cls), createErrorListener(callback, baseUrl + "standardCashier/addCard.do"));
        RequestManager.getInstance().add(request, this);
    }

    private void validateNoCardAddCard(final Bundle bundle, final ResponseCallback<CashierBean> callback, Class<T> cls) {
        // Carries the same three order fields as addCard, plus the payment-channel codes and the
        // cardholder's name, ID number, ID type and card type, each falling back to "".
        Map<String, Object> param = new HashMap<>();
        param.put("payOrderId", BundleUtil.getString(bundle, "payOrderId", ""));
        param.put("orderType", BundleUtil.getString(bundle, "orderType", ""));
        param.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));
        param.put("rcsCode", BundleUtil.getString(bundle, "rcsCode", ""));
        param.put("providerCode", BundleUtil.getString(bundle, "providerCode", ""));
        param.put("payTypeCode", BundleUtil.getString(bundle, "payTypeCode", ""));
        param.put("payChannelCode", BundleUtil.getString(bundle, "payChannelCode", ""));
        param.put("name", BundleUtil.getString(bundle, "name", ""));
        param.put("idNo", BundleUtil.getString(bundle, "idNo", ""));
        param.put("idType", BundleUtil.getString(bundle, "idType", ""));
        param.put("cardType", BundleUtil.getString(bundle, "cardType","" ));

        String body = JSON.toJSONString(param);
        // Unlike addCard, only payOrderId is logged here, so the name and ID number stay out of
        // the debug log.
        LogUtil2.debug("noCardAddCardValidate payOrderId:" + param.get("payOrderId"));
        Map<String, String> params = new HashMap<>();
        params.put("data", AesCipherUtil.encrypt(body));
        // Uses the listener without URL reporting, so these failures are shown as a toast but not
        // passed to PayCommonUtils.reportRequestError.
        PayRequest request = new PayRequest(Request.Method.POST, baseUrl + "card/noCardAddCardValidate.do", params, createResponseListener(callback, cls), createErrorListener(callback));
        RequestManager.getInstance().add(request, this);
    }

    //增卡请求错误回调
    private Response.ErrorListener createErrorListener(final ResponseCallback<CashierBean> callback, final String serverUrl) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A NeedLogonError is only logged: there is no toast and no report, and the
                // callback is not called, so the caller receives nothing for that request. Every
                // other error is reported with serverUrl, shown as a toast and answered with
                // onResult(null).
                if (error instanceof NeedLogonError) {
                    LogUtil2.info("QPayBankCardNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    PayCommonUtils.reportRequestError(serverUrl, error);
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                // A null callback is allowed and simply skipped.
                if (callback != null && (!(error instanceof NeedLogonError))) {
                    callback.onResult(null);
                }
            }
        };
    }

    /**
     * Same handling as the listener above, except that the error is never passed to
     * PayCommonUtils.reportRequestError.
     */
    private Response.ErrorListener createErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NeedLogonError) {
                    LogUtil2.info("QPayBankCardNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (callback != null && (!(error instanceof NeedLogonError))) {
                    callback.onResult(null);
                }
            }
        };
    }
}
