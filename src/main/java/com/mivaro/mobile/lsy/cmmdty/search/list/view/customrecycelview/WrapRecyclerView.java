/*
 * RecyclerView that wraps any adapter it is given in a HeaderFooterAdapter, so header and footer
 * views can be added before or after an adapter exists. Views added before setAdapter are queued
 * in two lists and moved into the wrapper when it is built. A data observer registered on the
 * inner adapter forwards its change events to the wrapper. Grid full-span handling is applied only
 * if setLayoutManager runs before setAdapter.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * @desc 自定义RecyclerView
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Views queued while no adapter is set; setAdapter moves them into a newly built wrapper and
     * empties the lists.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    private HeaderFooterAdapter wrapAdapter;
    /**
     * Set by setLayoutManager for grid and staggered managers and never reset; setAdapter reads it
     * to decide whether to call attachRecyclerView.
     */
    private boolean isGridLayout;

    @Override
    public Adapter getAdapter() {
        // Returns the wrapper rather than the adapter passed to setAdapter, and null when no
        // adapter is set; getInnerAdapter gives the passed adapter.
        return getWrapAdapter();
    }

    /**
     * {@link HeaderFooterAdapter} 的观察者，观察innerAdapter的变化，让它来通知扩展的视图变化
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full refresh of the wrapper rebinds inner items and re-lays-out headers and
            // footers alike; setAdapter also calls this directly after registering.
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写setAdapter方法，将传入的Adapter，作为WrapAdapter的innerAadapter
     *
     * @param adapter 传入的Adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the previous inner adapter first stops it from forwarding events into a
        // wrapper that is being replaced.
        if (wrapAdapter != null && wrapAdapter.getInnerAdapter() != null) {
            wrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        // A null adapter drops the wrapper, while any queued header and footer views stay queued
        // for the next adapter.
        if (adapter == null) {
            this.wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // A ready-made wrapper is used as it is; queued views are not added to it and stay in the
        // lists.
        if (adapter instanceof HeaderFooterAdapter) {
            this.wrapAdapter = (HeaderFooterAdapter) adapter;
            super.setAdapter(adapter);
        } else {
            this.wrapAdapter = new HeaderFooterAdapter(adapter);
            // 刷新wrapAdapter，保证顺序是在setAdapter之前添加的 HeaderView、FooterView
            for (View view : headerViews) {
                wrapAdapter.addHeaderView(view);
            }
            if (headerViews.size() > 0) {
                headerViews.clear();
            }
            for (View view : footerViews) {
                wrapAdapter.addFooterView(view);
            }
            if (footerViews.size() > 0) {
                footerViews.clear();
            }
            super.setAdapter(wrapAdapter);
        }
        // attachRecyclerView needs the layout manager already set, which is what this flag
        // records; a manager set after the adapter skips this step.
        if (this.isGridLayout) {
            wrapAdapter.attachRecyclerView(this);
        }
        // wrapAdapter was just set, so getInnerAdapter does not throw here.
        getInnerAdapter().registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
    }

    public HeaderFooterAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    /**
     * Throws until setAdapter has been given a non-null adapter.
     */
    public Adapter getInnerAdapter() {
        if (wrapAdapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        return wrapAdapter.getInnerAdapter();
    }

    public void addHeaderView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        // Without an adapter the view is queued; otherwise it goes straight to the wrapper, which
        // ignores a view already added.
        if (wrapAdapter == null) {
            headerViews.add(view);
        } else {
            wrapAdapter.addHeaderView(view);
        }
    }

    public void addFooterView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        if (wrapAdapter == null) {
            footerViews.add(view);
        } else {
            wrapAdapter.addFooterView(view);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any other manager leaves the flag unchanged, including a true left by an earlier call.
        if (layout instanceof GridLayoutManager || layout instanceof StaggeredGridLayoutManager) {
            this.isGridLayout = true;
        }
    }

    /**
     * Allows the footers to be made visible or invisible.
     *
     * @param visible true for visible, false for invisible
     */
    public void setFootersVisible(boolean visible) {
        // Unlike addFooterView there is no queue here, so an adapter must be set first.
        if (wrapAdapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        wrapAdapter.setFootersVisible(visible);
    }
}
