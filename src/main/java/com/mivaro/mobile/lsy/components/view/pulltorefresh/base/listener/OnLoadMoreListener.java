package com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener;

/**
 * Told when a list asks for its next page: pulled up, or scrolled to its end.
 */
public interface OnLoadMoreListener<V> {
    void onLoadMore(V view);
}
