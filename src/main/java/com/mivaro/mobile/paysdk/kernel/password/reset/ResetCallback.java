package com.mivaro.mobile.paysdk.kernel.password.reset;

/**
 * Reports a reset outcome. onFailure carries the response message.
 */
public interface ResetCallback {
    void onSuccess();
    // Its callers take the failure as onFailure or onFail.
    default void onFailure(String responseMsg) {
        onFail(responseMsg);
    }

    default void onFail(String responseMsg) {
    }
}
