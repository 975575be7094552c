package com.mivaro.oneplayer.commonutils;

/**
 * Receives one result of an asynchronous step of the play flow.
 */
public interface Callback<T> {
    void onResult(T result);
}
