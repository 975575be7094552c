/*
 * Queues Volley POST requests that look up a loan protocol. The four-argument sendRequest with
 * code 1035 AES-encrypts a body holding only userNo into a "data" field and posts it to the
 * loanPay endpoint, with failures handled by loanErrorListener. The overload that takes an
 * ErrorListener builds a larger body with authorisation, device, risk-control and platform info
 * plus the client key, encodes it through ParamEncoder and posts it to the frontCashier endpoint
 * using the caller's listener. Both paths register the request with the RequestManager singleton,
 * tagged with this requester.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 贷款协议查询请求
 */
public class LoanProtocolRequester<T> extends BaseCashierRequest<T> {

    /**
     * Read once, when the class loads, from the PayUrlConfig singleton.
     */
    private static final String baseUrl = PayUrlConfig.getInstance().payBaseUrl;


    @Override
    public void sendRequest(Bundle params, int request, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        // Only 1035 is handled; any other code sends nothing and never calls the callback.
        switch (request) {
            // 查询贷款协议
            case 1035:
                queryLoanProtocol(params, callback, clazz);
                break;
            default:
                break;
        }

    }

    @Override
    public String getRequestUrl(Bundle params, int request, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {
        // Returns null and queues nothing.
        return null;
    }

    /**
     * The caller's errorListener receives failures; this path itself neither dismisses the loading
     * dialog nor shows a toast.
     */
    @Override
    public void sendRequest(Bundle params, int request, final ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {

        String url = baseUrl + "frontCashier/queryLoanProtocolUrl.do?";

        StringBuilder data = new StringBuilder();

        Map<String, Object> authInfo = new HashMap<>();
        // Fields are joined by hand with commas between them. The order is authInfo, deviceInfo,
        // riskCtlInfo, platformType, platformInfo, clientKey.
        data.append("{");
        authInfo.put("orderInfo", params.getString("orderInfo"));
        data.append(ParamFormatter.formatField(authInfo, "authInfo")).append(",");
        // buildDeviceInfoWithoutId, buildRiskParamsWithoutId and buildBaseParams come from
        // BaseCashierRequest.
        data.append(ParamFormatter.formatField(buildDeviceInfoWithoutId(), "deviceInfo")).append(",")
                .append(ParamFormatter.formatField(buildRiskParamsWithoutId(), "riskCtlInfo")).append(",")
                .append(ParamFormatter.formatField((Object) "02", "platformType")).append(",")
                .append(ParamFormatter.formatField(buildBaseParams(params), "platformInfo")).append(",")
                .append(ParamFormatter.formatField((Object) AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");

        LogUtil2.debug("kai1", "channel request param length:" + data.length());

        String jsonData = data.toString();

        HashMap<String, String> datas = new HashMap<>();

        PayRequest payRequest = null;

        try {
            // ParamEncoder encodes the whole body and fills datas with the resulting form fields.
            ParamEncoder.fillParams(datas, ParamEncoder.encode(jsonData));

            payRequest = new PayRequest(Request.Method.POST, url, datas,
                    createResponseListener(callback, clazz), errorListener);

        } catch (Exception exception) {
            // On failure only the message is logged.
            LogUtil2.error(exception.getMessage());
        }

        LogUtil2.debug("kai1", "channel request param url: " + url);

        RequestManager.getInstance().addRequest(payRequest, this);
    }

    /**
     * The body carries only userNo, which is null when the Bundle lacks that key.
     */
    private void queryLoanProtocol(Bundle params, ResponseCallback<CashierBean> callback, Class<T> clazz) {
        StringBuilder data = new StringBuilder();
        data.append("{").append(ParamFormatter.formatField((Object) params.getString("userNo"), "userNo"));

        data.append("}");

        LogUtil2.debug("kai", "payment request param:" + data.toString());

        String jsonData = data.toString();

        PayRequest request = null;

        Map<String, String> submit = new HashMap<>();

        try {
            // The body is AES-encrypted and sent as the single "data" form field.
            submit.put("data", AesCipherUtil.encrypt(jsonData));
            request = new PayRequest(Request.Method.POST, baseUrl + "loanPay/queryLoanProtocolUrl.do?", submit,
                    createResponseListener(callback, clazz), loanErrorListener(callback));

        } catch (Exception exception) {
            LogUtil2.error(exception.getMessage());
        }

        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Dismisses the shared loading dialog and shows a toast for every error except NeedLogonError,
     * which is only logged; callback is never invoked, so a failed query gives the caller no
     * result.
     */
    private Response.ErrorListener loanErrorListener(final ResponseCallback<CashierBean> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    LogUtil2.info("SdkProtocolQueNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }
}
