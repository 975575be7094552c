package com.mivanix.adsdk.net;

/**
 * What becomes of a request: its body to read, or a network error.
 */
public interface NetCallback {

    void onNetworkError();

    void parseResponse(String response);
}
