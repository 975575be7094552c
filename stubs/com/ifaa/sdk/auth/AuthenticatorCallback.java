/*
 * Stand-in for the IFAA fingerprint authentication SDK (outside code, not served by any registry).
 * No trusted authenticator is on this device: nothing is enrolled, no device id is given, and
 * every request is refused as not supported.
 */
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public interface AuthenticatorCallback {
    void onStatus(int status);

    void onResult(AuthenticatorResponse response);
}
