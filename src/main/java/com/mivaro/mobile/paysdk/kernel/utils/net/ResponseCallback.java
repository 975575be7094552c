/*
 * Single-method callback that hands one result of type T to its receiver.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

public interface ResponseCallback<T> {
    void onResult(T result);
}
