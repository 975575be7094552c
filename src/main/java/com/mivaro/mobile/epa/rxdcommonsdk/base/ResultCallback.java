/*
 * Generic callback carrying either a typed result or a failure message.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.base;

/**
 * 通用结果回调接口
 */
public interface ResultCallback<P> {
    void onResult(P result);
    void onFailure(String message);
}
