package com.mivaro.mobile.paysdk.kernel.utils.net;

/**
 * Single-method callback that receives a result of type T. Its implementers take the result under
 * one of three names (onResult, onResponse, onUpdate), and its callers hand it under any: each
 * name forwards to the next in a ring, so an implementer overrides exactly one of them.
 */
public interface ResponseCallback<T> {
    default void onResult(T result) {
        onResponse(result);
    }

    default void onResponse(T result) {
        onUpdate(result);
    }

    default void onUpdate(T result) {
        onResult(result);
    }
}
