package com.mivaro.statistics.http.callback;

/**
 * The answer of the location service: its body, or the HTTP status (0: none) and the error.
 */
public interface ResponseCallback {

    void onLocationResult(String content);

    void onLocationError(int statusCode, Throwable error);
}
