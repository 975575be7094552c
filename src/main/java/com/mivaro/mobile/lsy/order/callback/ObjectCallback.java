/*
 * Single callback delivering an untyped Object result; receivers must cast it.
 */
package com.mivaro.mobile.lsy.order.callback;

public interface ObjectCallback {
    void onResult(Object result);
}
