/*
 * Runs the pay-mode query over the network and hands its outcome to one waiting listener as a
 * PaySdkQueryResult. queryPayModes stores the listener, tags the request with a fresh
 * ModesResponseListener and sends it. The success and error paths both check that tag and then
 * reach notifyModesResult, which picks the result constructor by whether a code is present and
 * clears the listener. notifyLoanResult follows the same pattern for a loan protocol.
 */
package com.mivaro.mobile.paysdk.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.LoanProtocol;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaySdkQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PayModeRequest;

public class PaySdkQueryManager {

    private static PaySdkQueryManager instance;

    private PayModesQueryListener modesListener;

    private ModesResponseListener modesRequest;

    private LoanQueryListener loanListener;

    public interface PayModesQueryListener {
        void onResult(PaySdkQueryResult result);
    }

    public interface LoanQueryListener {
        void onResult(PaySdkQueryResult result);
    }

    public static PaySdkQueryManager getInstance() {
        if (instance == null) {
            instance = new PaySdkQueryManager();
        }
        return instance;
    }

    /** Drops the waiting listeners (their page closed): a result that comes later reaches no one. */
    public void release() {
        // modesRequest stays set, so a late answer still passes the tag check and runs
        // notifyModesResult, but finds no listener.
        modesListener = null;
        loanListener = null;
    }

    public void queryPayModes(String orderInfo, PayModesQueryListener listener) {
        // Only the latest query and its listener are kept; results of earlier queries are ignored.
        // The listener is cleared after the first result is delivered.
        modesListener = listener;
        // A new object per query serves as its identity tag; the final local lets the error
        // callback below compare it with modesRequest.
        final ModesResponseListener request = new ModesResponseListener();
        modesRequest = request;
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);

        PayModeRequest<PayModesResponseBean> loader = new PayModeRequest<PayModesResponseBean>();
        // The tag check in this error callback drops errors of queries superseded by a later
        // queryPayModes call before they reach errorListener.
        loader.requestCashierData(bundle, 0, request, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (request == modesRequest) {
                    errorListener.onErrorResponse(error);
                }
            }
        }, PayModesResponseBean.class);
    }

    /**
     * 查询支付方式响应回调
     */
    private class ModesResponseListener implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse response) {
            if (this != modesRequest) {
                return;
            }
            // A null response is reported with an empty code and a busy message, so
            // notifyModesResult uses the constructor without a code.
            if (response == null) {
                notifyModesResult("", "系统繁忙，请稍后再试", null);
            } else if ("0000".equals(response.getResponseCode())) {
                PayModesResponseBean modesBean = (PayModesResponseBean) response
                        .getData();
                notifyModesResult(response.getResponseCode(), response.getResponseMsg(), modesBean);
            } else {
                notifyModesResult(response.getResponseCode(), response.getResponseMsg(), null);
            }
        }
    }

    /**
     * 查询支付方式异常回调
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Network errors have no response code; the empty code selects the two-argument
            // result, with the message taken from NetErrorMessages.
            notifyModesResult("", NetErrorMessages.getErrorMessage(error), null);
        }
    };

    /**
     * 通知查询支付方式结果
     */
    private void notifyModesResult(String code, String modesResult,
                                   PayModesResponseBean modesBean) {
        // A null or empty code picks the constructor without a code, e.g. a null response gives
        // PaySdkQueryResult(busy message, null).
        if (TextUtils.isEmpty(code)) {
            if (modesListener != null) {
                modesListener.onResult(new PaySdkQueryResult(
                        modesResult, modesBean));
            }
        } else {
            if (modesListener != null) {
                modesListener.onResult(new PaySdkQueryResult(
                        code, modesResult, modesBean));
            }
        }
        // Cleared even when no listener was waiting, so a second result for the same query is
        // dropped.
        modesListener = null;
    }

    /**
     * 通知查询贷款协议结果
     */
    private void notifyLoanResult(String code, String loanResult,
                                   LoanProtocol loanBean) {
        // Same code rule as notifyModesResult; loanListener is cleared after each delivery.
        if (TextUtils.isEmpty(code)) {
            if (loanListener != null) {
                loanListener.onResult(new PaySdkQueryResult(
                        loanResult, loanBean));
            }
        } else {
            if (loanListener != null) {
                loanListener.onResult(new PaySdkQueryResult(
                        code, loanResult, loanBean));
            }
        }
        loanListener = null;
    }

}
