package com.mivaro.mobile.user.base.widget.pulltorefresh;

/**
 * What a list does when a fling (not a finger) runs past one of its ends: the pull view starts a refresh on that
 * side, as far as its mode allows.
 */
final class OverScrollHelper {

    private OverScrollHelper() {
    }

    static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                             boolean isTouchEvent) {
        if (isTouchEvent || view.isRefreshing() || !view.getMode().permitsPullToRefresh()) {
            return;
        }
        int newScrollY = scrollY + deltaY;
        if (newScrollY < 0 && view.getMode().showHeaderLoadingLayout()) {
            view.setRefreshingFrom(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (newScrollY > 0 && deltaY > 0 && view.getMode().showFooterLoadingLayout()) {
            view.setRefreshingFrom(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }
}
