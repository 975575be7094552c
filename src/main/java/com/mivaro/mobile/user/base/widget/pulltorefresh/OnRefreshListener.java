package com.mivaro.mobile.user.base.widget.pulltorefresh;

/**
 * Told when a pull view (PullToRefreshRecyclerView) is pulled down to refresh; it is handed the pulled content.
 */
public interface OnRefreshListener extends com.mivaro.mobile.commonview.pading.listener.OnRefreshListener<Object> {
}
