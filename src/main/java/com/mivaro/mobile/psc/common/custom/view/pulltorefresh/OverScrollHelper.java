package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

/**
 * What a pull-to-refresh scroll view does when a fling runs past its content's ends. The pull view follows a finger
 * only, so a fling that overscrolls the end starts loading more and one past the start starts a refresh, as far as
 * the mode allows; an overscroll under the finger is left to the pull view's own touch handling.
 */
final class OverScrollHelper {

    private OverScrollHelper() {
    }

    static void onOverScrolled(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                               int scrollRange, boolean isTouchEvent) {
        if (isTouchEvent || view.isRefreshing()) {
            return;
        }
        int newScrollY = scrollY + deltaY;
        if (newScrollY < 0 && view.isPullRefreshEnabled()) {
            view.startRefreshing();
        } else if (newScrollY > scrollRange && view.isPullLoadEnabled()) {
            view.startLoading();
        }
    }
}
