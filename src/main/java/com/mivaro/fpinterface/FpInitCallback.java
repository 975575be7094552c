package com.mivaro.fpinterface;

/**
 * Told when the fingerprint component is ready, or why not.
 */
public interface FpInitCallback {

    void onSuccess(DeviceFpInter instance);

    void onFail(String error);
}
