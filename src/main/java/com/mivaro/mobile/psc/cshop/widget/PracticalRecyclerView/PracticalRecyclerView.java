/*
 * Wraps a RecyclerView and a centred failure notice in one FrameLayout and turns scroll events
 * into paging requests. Adapter shares its loading flag with this view: the view sets it when it
 * asks for the next page, and the adapter clears it when a page arrives or fails, so only one
 * request runs at a time. The adapter also shows and hides the notice through package-private
 * calls, which reach this view only after setAdapter has linked the two.
 */
package com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;

/**
 * A RecyclerView that pages: when the list is scrolled to its last item it asks its
 * OnLoadMoreListener for the next page (once, until the adapter gets that page or hears that it
 * failed), and it reports the last visible position as it changes. A first page that fails on an
 * empty list shows a notice over it while refreshing is enabled.
 */
public class PracticalRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();

        /**
         * Gets -1 when the layout manager is neither linear nor staggered.
         */
        void onLastVisibleItemChanged(int lastVisibleItem);
    }

    private final RecyclerView recyclerView;
    private final TextView noticeView;
    private Adapter<?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    /**
     * Starts at -1, so the first scroll that finds any visible row reports it.
     */
    private int lastVisibleItem = -1;

    public PracticalRecyclerView(Context context) {
        this(context, null);
    }

    public PracticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        noticeView = new TextView(context);
        noticeView.setGravity(Gravity.CENTER);
        noticeView.setText(R.string.cshop_network_error_hold_on_try);
        noticeView.setVisibility(View.GONE);
        // Added after the list, so the FrameLayout draws the notice on top of it.
        addView(noticeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onListScrolled(dy);
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(Adapter<?, ?> adapter) {
        this.adapter = adapter;
        // Linked before the RecyclerView gets the adapter, so its refresh-failure and hide calls
        // already reach this view.
        adapter.attachTo(this);
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** While refreshing is off, a failed first page shows no notice. */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        // Turning refreshing back on does not bring the notice back; only the next failed first
        // page can.
        if (!enabled) {
            noticeView.setVisibility(View.GONE);
        }
    }

    void showRefreshFailed(boolean listEmpty) {
        // For example, a failed refresh with three rows already shown keeps the notice hidden, so
        // the old rows stay in view.
        noticeView.setVisibility(refreshEnabled && listEmpty ? View.VISIBLE : View.GONE);
    }

    void hideNotice() {
        noticeView.setVisibility(View.GONE);
    }

    private void onListScrolled(int dy) {
        // Computed on every scroll, both up and down, so the listener follows the last visible row
        // either way.
        int last = findLastVisibleItem();
        if (last != lastVisibleItem) {
            lastVisibleItem = last;
            if (loadMoreListener != null) {
                loadMoreListener.onLastVisibleItemChanged(last);
            }
        }
        // Only a downward finger scroll (dy > 0) past the last row asks for more: with 20 rows,
        // last 19 passes 19 >= 19. An empty list never asks, and neither does an unknown layout
        // manager, because -1 stays below count - 1.
        if (dy > 0 && loadMoreEnabled && loadMoreListener != null && adapter != null && !adapter.isLoading()
                && adapter.getItemCount() > 0 && last >= adapter.getItemCount() - 1) {
            // Set before the listener runs, so a scroll event raised while onLoadMore works cannot
            // ask for the same page twice.
            adapter.setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }

    private int findLastVisibleItem() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Each span reports its own last row and the largest wins, for example spans at 17 and
            // 19 give 19; passing null lets the manager allocate the array.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }
}
