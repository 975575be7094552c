package com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener;

/**
 * Told when a list was pulled down far enough to refresh; it gets the list's content view.
 */
public interface OnRefreshListener<V> extends com.mivaro.mobile.commonview.pading.listener.OnRefreshListener<V> {
}
