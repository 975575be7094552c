package com.mivaro.mobile.rechargepaysdk.pay.common.net;

/**
 * Receives the answer of one request of the recharge SDK: the parsed answer, or one that carries the
 * network error.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
