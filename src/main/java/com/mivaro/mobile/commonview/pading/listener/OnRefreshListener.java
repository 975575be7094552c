package com.mivaro.mobile.commonview.pading.listener;

/**
 * Told when the user pulled the view down far enough to refresh.
 */
public interface OnRefreshListener<V> {

    void onRefresh(V refreshView);
}
