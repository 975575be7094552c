/*
 * Stand-in for the IFAA fingerprint authentication SDK (outside code, not served by any registry).
 * No trusted authenticator is on this device: nothing is enrolled, no device id is given, and
 * every request is refused as not supported.
 */
package com.ifaa.sdk.auth.message;

public class AuthenticatorResponse {
    /** What the callers report when there is no authenticator (see FpProxyUtils). */
    public static final int RESULT_NOT_SUPPORTED = 111;

    private final int type;
    private final int result;
    private final String data;

    public AuthenticatorResponse(int type, int result, String data) {
        this.type = type;
        this.result = result;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    /** A result code's text: the same code always gives the same text. */
    public static String toString(int result) {
        return "IFAA result " + result;
    }
}
