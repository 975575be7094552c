/*
 * Wraps a SwipeListView in the pull-to-refresh frame: the base class builds it through
 * createRefreshableView and asks the two readiness checks before a pull begins, which reuse the
 * plain list's edge tests.
 */
package com.mivaro.mobile.lsy.sales.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-to-refresh list whose rows swipe open to show their delete button (SwipeListView).
 */
public class PullToRefreshDeleteListView extends PullToRefreshBase<SwipeListView> {

    public PullToRefreshDeleteListView(Context context) {
        super(context);
    }

    public PullToRefreshDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // True for an empty list or a fully shown first row, as PullToRefreshListView.isAtStart
        // tests.
        return PullToRefreshListView.isAtStart(mRefreshableView);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshListView.isAtEnd(mRefreshableView);
    }
}
