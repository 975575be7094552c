package com.mivaro.oneplayer.utils.callback.streaming;

/**
 * Receives the answer to a request sent through the streaming engine: the HTTP status (or the
 * local error code when nothing was answered) and the answer's body.
 */
public interface RequestCallback {
    void onResponse(int code, String data);
}
