package com.mivaro.mobile.lsy.base.customview.subpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads its items page by page for a PullUpLoadListView. A subclass asks for
 * a page in loadPage and hands the answer to onDataLoaded (true with the page's items, false when
 * the request failed); the list view hears of each result through its LoadStateListener.
 */
public abstract class SubPageAdapter<T> extends BaseAdapter implements LoadMoreAdapter {

    protected final Context context;
    protected List<T> dataList = new ArrayList<T>();
    private PullUpLoadListView.LoadStateListener loadListener;
    /** The page last asked for; firstPage - 1 before any. */
    private int currentPage;
    /** The page whose answer held no items, where the list ends (the list view shows its empty text there). */
    private int lastPageIndex;
    private boolean cancelled;
    private boolean destroyed;

    public SubPageAdapter(Context context) {
        this.context = context;
        resetPage();
    }

    /** Asks for the given page (counted from getFirstPage()). */
    public abstract void loadPage(int page);

    public abstract boolean isAllLoaded();

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public int getFirstPage() {
        return 1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** The next load starts again from the first page; the items stay until it arrives. */
    public void resetPage() {
        currentPage = getFirstPage() - 1;
        lastPageIndex = currentPage;
        cancelled = false;
    }

    /** Loads the list again from its first page. */
    public void refreshData() {
        resetPage();
        loadNextPage();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < dataList.size()) {
            notifyDataSetChanged();
        }
    }

    /**
     * A page's answer: on success its items are added, or, without items, it becomes the last page;
     * on failure the page is asked for again by the next load.
     */
    public void onDataLoaded(boolean success, List<T> list) {
        if (destroyed) {
            return;
        }
        int page = currentPage;
        if (success) {
            if (page == getFirstPage()) {
                dataList.clear();
            }
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            } else {
                lastPageIndex = page;
            }
            notifyDataSetChanged();
        } else {
            currentPage--;
        }
        if (loadListener != null) {
            loadListener.onLoadStateChanged(this, page == getFirstPage(), page, hasMore());
        }
    }

    @Override
    public void setLoadListener(PullUpLoadListView.LoadStateListener stateListener) {
        this.loadListener = stateListener;
    }

    @Override
    public void loadNextPage() {
        if (destroyed) {
            return;
        }
        cancelled = false;
        currentPage++;
        loadPage(currentPage);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public int getLastPageIndex() {
        return lastPageIndex;
    }

    @Override
    public boolean hasMore() {
        return !isAllLoaded();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void release() {
        cancel();
        destroyed = true;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
