package com.mivaro.mobile.paysdk.kernel.utils.net;

/**
 * Single-method callback that receives a result of type T. Its implementers take the result under
 * one of two names, onResult or onResponse, and its callers hand it under either: each name
 * forwards to the other, so an implementer overrides exactly one of them.
 */
public interface ResponseCallback<T> {
    default void onResult(T result) {
        onResponse(result);
    }

    default void onResponse(T result) {
        onResult(result);
    }
}
