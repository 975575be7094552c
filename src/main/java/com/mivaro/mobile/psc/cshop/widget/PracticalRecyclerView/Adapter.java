package com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a PracticalRecyclerView: each item's ItemType gives its view type; subclasses
 * make and bind the holders. The list's page states come here: a refresh starts, a page arrives
 * (addItems), or the first or a further page fails.
 */
public abstract class Adapter<T extends ItemType, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();
    private PracticalRecyclerView listView;
    private boolean loading;

    protected abstract VH onCreateItemHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemHolder(VH holder, int position);

    void attachTo(PracticalRecyclerView listView) {
        this.listView = listView;
    }

    boolean isLoading() {
        return loading;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** A first page is asked for: the list is loading and its failure notice goes. */
    public void onStartRefresh() {
        loading = true;
        if (listView != null) {
            listView.hideNotice();
        }
    }

    public void onRefreshFailed() {
        loading = false;
        if (listView != null) {
            listView.showRefreshFailed(items.isEmpty());
        }
    }

    /** A further page failed: the next scroll to the end asks for it again. */
    public void onLoadMoreFailed() {
        loading = false;
    }

    public void addItems(List<? extends T> page) {
        loading = false;
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
        if (listView != null) {
            listView.hideNotice();
        }
    }

    public void setItems(List<? extends T> all) {
        items.clear();
        items.addAll(all);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
