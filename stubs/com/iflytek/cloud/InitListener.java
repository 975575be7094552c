/*
 * Stand-in for the iFlytek speech SDK (outside code, not served by any registry). The speech
 * service is not here: init reports a failure code, and a session ends at once with an error.
 */
package com.iflytek.cloud;

public interface InitListener {
    /** 0 for an engine that is ready; anything else is a failure. */
    void onInit(int code);
}
