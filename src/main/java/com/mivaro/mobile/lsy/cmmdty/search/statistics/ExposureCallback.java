/*
 * A single-method generic callback that carries one item of type T and its position.
 */
package com.mivaro.mobile.lsy.cmmdty.search.statistics;

/**
 * 列表项第一次露出时的回调 (曝光埋点).
 */
public interface ExposureCallback<T> {

    void onExposure(T item, int position);
}
