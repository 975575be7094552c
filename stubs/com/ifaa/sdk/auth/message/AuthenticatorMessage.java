/*
 * Stand-in for the IFAA fingerprint authentication SDK (outside code, not served by any registry).
 * No trusted authenticator is on this device: nothing is enrolled, no device id is given, and
 * every request is refused as not supported.
 */
package com.ifaa.sdk.auth.message;

public class AuthenticatorMessage {
    private final int type;
    private final int version;
    private String data;

    public AuthenticatorMessage(int type, int version) {
        this.type = type;
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
