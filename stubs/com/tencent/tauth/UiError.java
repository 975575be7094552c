/*
 * Stand-in for the QQ connect SDK (outside code, not served by any registry). QQ is another app
 * that is not here: sign-in is refused and shares are reported as failed to the listener.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
