package com.mivaro.mobile.paysdk.pay.fastpay.data;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequestHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.channel.FastPayRequest;

/**
 * The quick-pay requests for the screens that take the CashierBean: the cashier's channel data
 * (the pay modes of the order) and the quick-pay calls of FastPayRequest by their codes (1026 pay,
 * 1030 SMS, 1036 and the others), each answer handed on as a CashierBean with its parsed model.
 */
public class FastPayDataStore<T> extends FastPayRequest<T> {
    private CashierRequestHandler<T> channelRequest;

    /** Asks for the order's channel data; returns the address asked, which the screens log as the request. */
    public String requestCashierData(Bundle bundle, int type, ResponseCallback<CashierBean> callback,
                                     Response.ErrorListener errorListener, Class<T> clazz) {
        channelRequest = new CashierRequestHandler<>();
        return channelRequest.buildUrl(bundle, type, toResultCallback(callback), errorListener, clazz);
    }

    @Override
    public void sendRequest(Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Class<T> cls) {
        dispatchRequest(bundle, requestType, toResultCallback(callback), cls);
    }

    /** Drops the requests still waiting for an answer. */
    public void cancel() {
        RequestQueueManager.getInstance().cancelAll(this);
        if (channelRequest != null) {
            RequestQueueManager.getInstance().cancelAll(channelRequest);
        }
    }
}
