package com.mivaro.fpinterface;

/**
 * Receives the device's fingerprint token.
 */
public interface FpTokenCallback {

    void onSuccess(String token);

    void onFail(String error);
}
