package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

/**
 * Receives the answer of a group service request.
 */
public interface GroupResultListener<T> {
    void onSuccess(T result);

    void onFail(String msg);
}
