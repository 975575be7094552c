/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them, so positions run headers, then inner items, then footers. Each header or footer is
 * held as a FixedView whose index doubles as its negative view type: headers count up from -1024
 * and footers from -2048. getItemViewType maps a position to that type, or to the inner adapter's
 * type at the shifted position, and onCreateViewHolder maps the type back to the stored view.
 * attachRecyclerView must be called for fixed views to span the full grid width.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * @desc 头部底部适配器
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Headers get -1024, -1023 and so on, in the order they are added.
     */
    private static final int ITEM_VIEW_TYPE_HEADER_BASE = -1024;
    /**
     * Without reordering, the footer added n-th (counting from zero) gets -2048 + n.
     */
    private static final int ITEM_VIEW_TYPE_FOOTER_BASE = -2048;
    private ArrayList<FixedView> headers = new ArrayList<>();
    private ArrayList<FixedView> footers = new ArrayList<>();
    /**
     * Set by attachRecyclerView when the list uses a staggered grid, and makes
     * createViewHolderForView mark each fixed view full-span.
     */
    private boolean isStaggered;
    private final T innerAdapter;

    public HeaderFooterAdapter(T innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public T getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        if (header == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        // The same view object added twice is ignored; identity is compared, not equals.
        for (FixedView v : headers) {
            if (v.view == header) {
                return;
            }
        }
        FixedView v = new FixedView();
        v.view = header;
        // For example, the third header gets -1024 + 2 = -1022.
        v.index = ITEM_VIEW_TYPE_HEADER_BASE + headers.size();
        headers.add(v);
        notifyDataSetChanged();
    }

    public void insertFooterView(View footer, boolean isNotify) {
        if (footer == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        // There is no duplicate check here, so the same view can be added twice through this
        // method; addFooterView does the check before calling it.
        FixedView v = new FixedView();
        v.view = footer;
        v.index = ITEM_VIEW_TYPE_FOOTER_BASE + footers.size();
        footers.add(v);
        if (isNotify) {
            // 倒序重新分配footer的viewType
            for (int i = 0; i < footers.size(); i++) {
                FixedView fixedView = footers.get(i);
                fixedView.index = ITEM_VIEW_TYPE_FOOTER_BASE + footers.size() - i - 1;
            }
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        for (FixedView v : footers) {
            if (v.view == footer) {
                return;
            }
        }
        insertFooterView(footer, false);
    }

    public void clearHeaders() {
        headers.clear();
    }

    /**
     * Pairs a fixed view with the view type assigned to it; index is a view type, not a list
     * position.
     */
    public class FixedView {
        public View view;
        public int index;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // This replaces any span size lookup already set on the manager: headers and footers take
        // the whole span count and every inner item takes one span, so with 3 spans a header fills
        // its row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderPosition(position) || isFooterPosition(position)
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // A staggered grid has no span lookup, so full width is set on each fixed view in
        // createViewHolderForView instead.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            this.isStaggered = true;
        }
    }

    /**
     * 设置footer是否可见
     *
     * @param visible true为可见，false为隐藏
     */
    public void setFootersVisible(boolean visible) {
        // GONE makes hidden footers take no space, but they still count in getItemCount.
        for (FixedView fixedView : footers) {
            fixedView.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    private boolean isHeaderViewType(int viewType) {
        // True only for types in [-1024, -1024 + headers.size()); with 2 headers that is -1024 and
        // -1023.
        if (viewType < ITEM_VIEW_TYPE_HEADER_BASE || viewType >= headers.size() + ITEM_VIEW_TYPE_HEADER_BASE) {
            return false;
        }
        return true;
    }

    private boolean isFooterViewType(int viewType) {
        if (viewType < ITEM_VIEW_TYPE_FOOTER_BASE || viewType >= footers.size() + ITEM_VIEW_TYPE_FOOTER_BASE) {
            return false;
        }
        return true;
    }

    private boolean isHeaderPosition(int position) {
        if (position < headers.size()) {
            return true;
        }
        return false;
    }

    private boolean isFooterPosition(int position) {
        // Everything after the headers and inner items counts as a footer; no upper bound is
        // checked, so positions must be below getItemCount.
        if (position >= headers.size() + innerAdapter.getItemCount()) {
            return true;

        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 头部
        if (isHeaderViewType(viewType)) {
            // Recovers the list index from the type: -1022 gives |(-1022) - (-1024)| = 2, the
            // third header.
            int headerTypeIndex = Math.abs(viewType - ITEM_VIEW_TYPE_HEADER_BASE);
            View headerView = headers.get(headerTypeIndex).view;
            return createViewHolderForView(headerView);
        }
        // 底部
        if (isFooterViewType(viewType)) {
            int footerTypeIndex = Math.abs(viewType - ITEM_VIEW_TYPE_FOOTER_BASE);
            View footerView = footers.get(footerTypeIndex).view;
            return createViewHolderForView(footerView);
        }
        // 内容
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder createViewHolderForView(View view) {
        if (isStaggered) {
            // In a staggered grid each fixed view gets match-parent width, wrap-content height
            // params marked full-span, replacing any layout params it had.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
        // An empty anonymous subclass is needed because ViewHolder is abstract; the holder only
        // carries the fixed view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed views carry their own content, so nothing is bound for them; inner positions are
        // shifted past the headers, so with 2 headers position 5 binds inner item 3.
        if (position < headers.size()) {
            return;
        }
        int adjPosition = position - headers.size();
        int adapterCount = innerAdapter.getItemCount();
        if (adjPosition < adapterCount) {
            innerAdapter.onBindViewHolder(holder, adjPosition);
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers, 5 inner items and 1 footer give 8 positions.
        return headers.size() + innerAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = headers.size();
        if (isHeaderPosition(position)) {
            // A header's position equals its index in headers.
            return headers.get(position).index;
        }
        if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 7 gives footer 7 - 2 - 5 = 0.
            int adjPosition = position - numHeaders - innerAdapter.getItemCount();
            return footers.get(adjPosition).index;
        }
        int adjPosition = position - numHeaders;
        return innerAdapter.getItemViewType(adjPosition);
    }
}
