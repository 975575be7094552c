/*
 * Reports a reset outcome: plain success, or failure with a response message.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

public interface ResetCallback {
    void onSuccess();
    void onFailure(String responseMsg);
}
