package com.mivanix.adsdk.net;

/**
 * Told of an answer read into T (with its raw text), or of why there is none.
 */
public interface ResponseListener<T> {

    void onResponse(T response, String rawResponse);

    void onError(String message);
}
