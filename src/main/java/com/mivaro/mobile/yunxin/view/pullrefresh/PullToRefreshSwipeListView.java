/*
 * Wraps a SwipeListView in the pull-to-refresh base. The base creates the list through
 * createRefreshableView and, during a drag, uses the two readiness checks to ask whether the list
 * is at its top or its bottom. setAdapter and setOnItemClickListener pass straight through to the
 * held list.
 */
package com.mivaro.mobile.yunxin.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A SwipeListView that refreshes when pulled (see PullToRefreshBase).
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        SwipeListView list = getRefreshableView();
        // An empty list, or one with no children laid out yet, counts as ready, so a pull may
        // start a refresh.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        // Ready only when the first item is shown and its top is not above the top padding. For
        // example, a first child at top 0 with padding 8 is scrolled by 8 pixels, so this gives
        // false.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        SwipeListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // Mirrors the start check: the last adapter item must be shown, and its bottom must lie
        // within the height minus the bottom padding.
        return list.getLastVisiblePosition() == count - 1 && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
