/*
 * Extends the pull list with a three-state header, a load-more footer and a single routing point
 * for refreshes. The constructor registers internalRefreshListener with the base class. The public
 * setOnRefreshListener only stores an external listener. handleRefresh chooses between that
 * listener and the header listener by how far the header was pulled. Header setters act on
 * headerLayout, which exists once createHeaderLoadingLayout has run.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.RefreshListeners;

public class PullToRefreshListView extends PullRefreshListView {
    private ThreeStateHeaderLayout headerLayout;

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullLoadEnabled(true);
        // Must call super here, because this class's own setOnRefreshListener only stores the
        // external listener and never reaches the base.
        super.setOnRefreshListener(internalRefreshListener);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        // Points the parent's listView field at the new list, so both readiness checks use it.
        listView = new FloorListView(context, attrs);
        return listView;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        headerLayout = new ThreeStateHeaderLayout(context);
        return headerLayout;
    }

    @Override
    protected boolean isReadyForLoad() {
        // Same test as the parent: true only when the last adapter item is laid out and its bottom
        // lies within the bottom padding edge.
        if (listView != null) {
            int count = listView.getChildCount();
            if (count == 0 || listView.getLastVisiblePosition() < listView.getCount() - 1) {
                return false;
            }

            final View lastChild = listView.getChildAt(count - 1);
            final boolean lastItemVisible = (lastChild.getTop() + lastChild.getHeight() + listView.getPaddingBottom()) >= listView.getHeight();
            if (lastItemVisible) {
                final int bottomEdge = lastChild.getBottom();
                final int listBottomEdge = listView.getHeight() - listView.getPaddingBottom();
                return bottomEdge <= listBottomEdge;
            }
        }
        return false;
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new LoadMoreFooterLayout(context);
    }

    @Override
    protected int getRefreshTrigger() {
        if (headerLayout != null) {
            // A refresh triggers once the pull passes the header's content height.
            return headerLayout.getContentHeight();
        }
        return super.getRefreshTrigger();
    }

    /** Told the header's pull state: 1 below the second threshold, 2 past it. */
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        // Silently ignored while headerLayout is null; the same holds for setHeaderText.
        if (headerLayout != null) {
            headerLayout.setOnStateChangeListener(listener);
        }
    }

    public void setHeaderText(CharSequence label) {
        if (headerLayout != null) {
            headerLayout.setReleaseLabel(label);
        }
    }

    @Override
    public long getSmoothScrollDuration() {
        // When headerLayout.isPastRefreshDistance() is true, the scroll back happens instantly (0 ms).
        if (headerLayout != null && headerLayout.isPastRefreshDistance()) {
            return 0;
        }
        return super.getSmoothScrollDuration();
    }

    private OnHeaderRefreshListener headerRefreshListener;

    public interface OnHeaderRefreshListener {
        public void onRefresh2();
    }

    private RefreshListeners.OnRefreshListener<ListView> internalRefreshListener = new RefreshListeners.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(ListView refreshView) {
            handleRefresh(refreshView);
        }

        public void handleRefresh(ListView refreshView) {
            // onRefresh2 handles the refresh only when the header was pulled past its refresh distance and a header listener
            // exists. Otherwise the external listener, if any, receives the list.
            if ((headerLayout != null && headerLayout.isPastRefreshDistance()) && (headerRefreshListener != null)) {
                headerRefreshListener.onRefresh2();
            } else if (externalRefreshListener != null) {
                // Receives the listView field, not the refreshView argument.
                externalRefreshListener.onRefresh(listView);
            }
        }
    };

    private RefreshListeners.OnRefreshListener<ListView> externalRefreshListener;

    /**
     * Does not replace the base listener; it only sets where handleRefresh forwards. When it is
     * null, refreshes that do not go to onRefresh2 are dropped.
     */
    public void setOnRefreshListener(RefreshListeners.OnRefreshListener<ListView> refreshListener) {
        this.externalRefreshListener = refreshListener;
    }

    private ScrollDirectionListener scrollDirectionListener;

    public interface ScrollDirectionListener {
        public void onDirection(int direction);
    }

    public void setScrollDirectionListener(ScrollDirectionListener scrollDirectionListener) {
        this.scrollDirectionListener = scrollDirectionListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollDirectionListener != null) {

            // Watches the vertical scroll offset t. It reports 2 when t leaves exactly 0 for a
            // negative value and 1 when t returns to exactly 0 from a negative value. For example,
            // oldt 0 to t -15 gives 2, oldt -3 to t 0 gives 1, and -10 to -20 gives nothing.
            if (oldt == 0 && t < 0) {
                scrollDirectionListener.onDirection(2);
            } else if (t == 0 && oldt < 0) {
                scrollDirectionListener.onDirection(1);
            }
        }
    }

}
