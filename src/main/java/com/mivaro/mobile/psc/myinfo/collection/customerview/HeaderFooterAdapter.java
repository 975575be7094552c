/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and fixed
 * footer views after them, so adapter positions run through headers, then wrapped items, then
 * footers. Header and footer rows get negative view types from their own ranges, starting at -1024
 * and -2048. onCreateViewHolder maps such a type back to a list index and wraps the stored view.
 * Any other type, and every wrapped position shifted by the header count, goes to the wrapped
 * adapter. setupGridLayout should be called once the RecyclerView has its layout manager, so that
 * the fixed rows span the full width.
 */
package com.mivaro.mobile.psc.myinfo.collection.customerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**视图信息*/
    public class FixedViewInfo {
        public View view;
        public int itemType;
    }

    /**头*/
    private ArrayList<FixedViewInfo> headerViews = new ArrayList<>();

    /**尾*/
    private ArrayList<FixedViewInfo> footerViews = new ArrayList<>();

    /**具体适配器*/
    private final T wrappedAdapter;

    /**瀑布流布局*/
    private boolean hasStaggeredLayout;

    /**构造*/
    public HeaderFooterAdapter(T wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * Footer types start at -2048 and rise by one with each footer: the first footer gets -2048
     * and the second -2047. With needUpdateType the loop renumbers them in reverse, so with three
     * footers the types become -2046, -2047 and -2048 for list indexes 0, 1 and 2.
     */
    public void addFooterView(View v, boolean needUpdateType) {
        if (v == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        FixedViewInfo info = new FixedViewInfo();
        info.view = v;
        info.itemType = (footerViews.size() - 2048);
        footerViews.add(info);
        if (needUpdateType) {
            for (int i = 0; i < footerViews.size(); i++) {
                footerViews.get(i).itemType = (footerViews.size() - 2048 - i - 1);
            }
        }
        // A full refresh is needed because both the item count and the footer types can change.
        notifyDataSetChanged();
    }

    public void addFooterView(View v) {
        addFooterView(v, false);
    }

    /**
     * Must run after the layout manager is set. For a staggered grid it only sets the flag read by
     * wrapInHolder, so it must also run before the fixed rows' holders are created. In a grid,
     * wrapped items get one span each.
     */
    public void setupGridLayout(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // headers and footers take the whole row
                    if (isInHeaderArea(position) || isInFooterArea(position)) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            hasStaggeredLayout = true;
        }
    }

    public void setFootersVisible(boolean visible) {
        for (FixedViewInfo info : footerViews) {
            // GONE hides the views, but their positions stay in the item count, so the footer rows
            // remain in the list and collapse to no size.
            info.view.setVisibility(visible?View.VISIBLE:View.GONE);
        }
        notifyDataSetChanged();
    }

    private boolean isHeaderMarker(int viewType) {
        // True only for types from -1024 up to one below -1024 plus the header count. A wrapped
        // adapter must not use types in this range or in the footer range, or its rows would be
        // built from fixed views.
        return viewType >= -1024 && viewType < headerViews.size() - 1024;
    }

    private boolean isFooterMarker(int viewType) {
        return viewType >= -2048 && viewType < footerViews.size() - 2048;
    }

    /**位置是否在头部*/
    private boolean isInHeaderArea(int position) {
        return position < headerViews.size();
    }

    private boolean isInFooterArea(int position) {
        return position >= headerViews.size() + wrappedAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (isHeaderMarker(viewType)) {
            // The type lies in range, so viewType + 1024 is already a valid index starting at 0,
            // and Math.abs does not change it.
            viewHolder = wrapInHolder(headerViews.get(Math.abs(viewType + 1024)).view);
        } else if (isFooterMarker(viewType)) {
            viewHolder = wrapInHolder(footerViews.get(Math.abs(viewType + 2048)).view);
        } else {
            viewHolder = wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder wrapInHolder(View view) {
        // Staggered grids have no span lookup, so full-span params must be put on the view itself.
        if (hasStaggeredLayout) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the stored view as it is,
        // with no inflation.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows have nothing to bind. For example, with no headers and ten wrapped items,
        // position 10 is the first footer and is skipped, while position 4 binds wrapped item 4.
        if (position < headerViews.size() || position >= headerViews.size() + wrappedAdapter.getItemCount()) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + wrappedAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with no headers, ten wrapped items and two footers added without renumbering,
        // position 11 resolves to footer index 1 and type -2047, while position 3 asks the wrapped
        // adapter for position 3.
        return isInHeaderArea(position) ? headerViews.get(position).itemType :
                isInFooterArea(position) ? footerViews.get(position - headerViews.size() - wrappedAdapter.getItemCount()).itemType :
                        wrappedAdapter.getItemViewType(position - headerViews.size());
    }
}
