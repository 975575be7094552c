/*
 * Hands two results back to a caller at once, through onResult.
 */
package com.mivaro.oneplayer.commonutils.callback;

public interface PairCallback<T, R> {
    void onResult(T first, R second);
}
