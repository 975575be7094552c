/*
 * Adapts the pull view to AbsListView content. Readiness to pull is judged from the list's first
 * and last visible rows, and the page sets a ListAdapter straight on the list. A chosen empty view
 * is moved into the frame around the list, where it takes the list's full size, and is handed to
 * the list, or to an EmptyViewHost, to toggle.
 */
package com.mivaro.mobile.user.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.FrameLayout;

import com.mivaro.mobile.user.base.widget.pulltorefresh.internal.EmptyViewHost;

/**
 * Pull-to-refresh around a list: ready to pull from the start when its first row is fully in sight, from the end
 * when its last row is; its empty view is shown over the list, inside the pull view.
 *
 * @param <T> the list
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    /**
     * The empty view now inside the wrapper, kept so that the next call can remove it.
     */
    private View emptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Sets the adapter on the list itself; the readiness checks below read it back from there.
     */
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) refreshableView).setAdapter(adapter);
    }

    /** Puts the empty view over the list, in the pull view; the list shows it when its adapter is empty. */
    public final void setEmptyView(View newEmptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (emptyView != null) {
            wrapper.removeView(emptyView);
        }
        if (newEmptyView != null) {
            // Made clickable so that taps on the empty view do not reach the list under it.
            newEmptyView.setClickable(true);
            // A view can have only one parent, so it is taken from its old parent before it is
            // added here.
            ViewParent parent = newEmptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            wrapper.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A list that is an EmptyViewHost receives the view through its own method. Any other list
        // uses the platform setEmptyView, which hides the list while its adapter is empty.
        if (refreshableView instanceof EmptyViewHost) {
            ((EmptyViewHost) refreshableView).setEmptyViewDirect(newEmptyView);
        } else {
            refreshableView.setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = refreshableView.getAdapter();
        // With no adapter or no rows there is nothing to scroll, so a pull may start at once.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // The start counts as reached when the first visible position is 0 or 1 and that child's
        // top is not above the list's top. For example, position 1 with top 0 is ready, while
        // position 0 with top -5 is not.
        if (refreshableView.getFirstVisiblePosition() <= 1) {
            View first = refreshableView.getChildAt(0);
            if (first != null) {
                return first.getTop() >= 0;
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Mirrors the start: the last or second-last position must be visible, with that child's
        // bottom inside the list's height. For example, with 30 rows, last visible position 28 and
        // bottom 800 in a height of 800, the list is ready.
        int lastIndex = refreshableView.getCount() - 1;
        int lastVisible = refreshableView.getLastVisiblePosition();
        if (lastVisible >= lastIndex - 1) {
            // Children are indexed from the first visible row, so the position is offset by it.
            View last = refreshableView.getChildAt(lastVisible - refreshableView.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= refreshableView.getHeight();
            }
        }
        return false;
    }
}
