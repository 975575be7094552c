/*
 * Wraps another RecyclerView adapter and adds at most one footer row after its items. The footer
 * exists only while loading more is enabled and a footer view is set. It sits at the position
 * equal to the inner item count and has a reserved view type, so every other position, type,
 * holder creation and bind goes straight to the inner adapter. An observer on the inner adapter
 * forwards its change notices with unchanged ranges, which works because the footer always comes
 * last.
 */
package com.mivaro.mobile.psc.commodity.list.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list's adapter and adds one footer row (the "loading more" line) after its items while
 * loading more is enabled. In a grid the footer takes the whole row.
 */
public class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE is reserved for the footer, so the inner adapter must not use it as one of
     * its own view types.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<VH> inner;
    private View footerView;
    private boolean loadMoreEnabled = true;

    public LoadMoreAdapter(RecyclerView.Adapter<VH> inner) {
        this.inner = inner;
        // Inner positions equal outer ones because the footer is last, so each notice is forwarded
        // with the same range; e.g. 3 items inserted at 10 are notified as 10 to 12 here too.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    /** In a grid list, the footer spans every column. */
    public void bindRecyclerView(RecyclerView recyclerView) {
        // Only grid layouts are changed. The lookup replaces any span lookup already on the grid
        // and gives every non-footer item one span; e.g. with 2 columns and 6 items, positions 0
        // to 5 take one column each and the footer at 6 takes both.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Notifies only on an actual change, because toggling adds or removes the footer row and
        // shifts the item count by one.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMoreEnabled && footerView != null;
    }

    private boolean isFooter(int position) {
        // With 5 inner items and a footer, positions 0 to 4 belong to the inner adapter and
        // position 5 is the footer.
        return hasFooter() && position == inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view backs every footer holder, so it is first removed from any
            // earlier parent, because a view cannot have two parents.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            // Full-width, wrap-height RecyclerView params let the footer lay out as a list row
            // whatever params it had before.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is never bound, so its view shows whatever state the caller last set
        // on footerView.
        if (!isFooter(position)) {
            // The cast holds because every non-footer holder was created by the inner adapter.
            inner.onBindViewHolder((VH) holder, position);
        }
    }
}
