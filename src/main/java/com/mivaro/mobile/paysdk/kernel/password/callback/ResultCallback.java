package com.mivaro.mobile.paysdk.kernel.password.callback;

/** The result of a password setting request (simple password, flash pay): done, or failed with the server's message. */
public interface ResultCallback {
    void onSuccess();

    default void onFail(String message) {
    }
}
