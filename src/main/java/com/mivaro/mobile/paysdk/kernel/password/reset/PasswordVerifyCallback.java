package com.mivaro.mobile.paysdk.kernel.password.reset;

/**
 * How a password request ended: success, or failure with the message to show.
 */
public interface PasswordVerifyCallback {
    void onSuccess();

    void onFailure(String message);
}
