/*
 * Stand-in for the iFlytek speech SDK (outside code, not served by any registry). The speech
 * service is not here: init reports a failure code, and a session ends at once with an error.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (code " + errorCode + ")" : getMessage();
    }
}
