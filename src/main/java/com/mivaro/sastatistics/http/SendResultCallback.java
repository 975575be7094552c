package com.mivaro.sastatistics.http;

/**
 * Told whether an upload that the caller waits for went through, with its tag.
 */
public interface SendResultCallback {

    void sendResultCallback(boolean success, String tag);
}
