/*
 * Stand-in for the IFAA fingerprint authentication SDK (outside code, not served by any registry).
 * No trusted authenticator is on this device: nothing is enrolled, no device id is given, and
 * every request is refused as not supported.
 */
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorMessage;

public interface IAuthenticator {
    boolean isSupported();

    /** 0: the user has no registration here. */
    int checkUserStatus(String userId);

    boolean hasEnrolled();

    void startSystemEnrollManger();

    String getDeviceId();

    void process(AuthenticatorMessage message, AuthenticatorCallback callback);

    void cancel();
}
