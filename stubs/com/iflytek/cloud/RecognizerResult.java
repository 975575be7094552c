/*
 * Stand-in for the iFlytek speech SDK (outside code, not served by any registry). The speech
 * service is not here: init reports a failure code, and a session ends at once with an error.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
