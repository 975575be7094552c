package com.mivaro.mobile.transfersdk.pay.common.net;

/**
 * Receives the answer of one request of the transfer SDK: the parsed answer, or one that carries the
 * network error.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
