package com.mivaro.mobile.psc.cshop.widget.pullrefesh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list adapter for PullUpLoadListView. startLoad asks the subclass for the next page
 * (loadPage); the page's task hands its goods back through onGoodsLoaded, which appends them and
 * reports the stop to the list view.
 */
public abstract class PullRefreshAdapter<T> extends BaseAdapter implements PullUpLoadAdapter {

    protected Context context;
    protected List<T> dataList = new ArrayList<T>();

    private final int firstPage;
    private int currentPage;
    private boolean loading;
    private boolean cancelled;
    private boolean refreshPending;
    private PullUpLoadListView.LoadStopListener stopListener;

    /**
     * @param firstPage the number of the first page that startLoad asks for
     */
    public PullRefreshAdapter(Context context, int firstPage) {
        this.context = context;
        this.firstPage = firstPage;
        this.currentPage = firstPage - 1;
    }

    /** Starts the request for page pageNum; its answer must come back through onGoodsLoaded. */
    public abstract void loadPage(int pageNum);

    @Override
    public abstract boolean hasMore();

    @Override
    public void startLoad() {
        cancelled = false;
        loading = true;
        loadPage(currentPage + 1);
    }

    /**
     * The end of a page load: on success the goods (none when list is null) are appended and the
     * page counts as loaded. Either way the list view hears of the stop. The page's task may answer
     * on its network thread: the list then changes on the main thread.
     */
    public void onGoodsLoaded(final boolean success, final List<T> list) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onGoodsLoaded(success, list));
            return;
        }
        loading = false;
        boolean restart = refreshPending;
        refreshPending = false;
        if (cancelled) {
            return;
        }
        if (restart) {
            startLoad();
            return;
        }
        if (success) {
            currentPage++;
            if (list != null) {
                dataList.addAll(list);
            }
            notifyDataSetChanged();
        }
        if (stopListener != null) {
            stopListener.onLoadStopped(this, success, getLoadedCount(), hasMore());
        }
    }

    /** True when no page load is running. */
    public boolean isLoadFinished() {
        return !loading;
    }

    /** Drops the loaded goods and starts again from the first page. */
    public void refresh() {
        dataList.clear();
        currentPage = firstPage - 1;
        notifyDataSetChanged();
        if (loading) {
            refreshPending = true;
            return;
        }
        startLoad();
    }

    public boolean hasData() {
        return !dataList.isEmpty();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLoadedCount() {
        return dataList.size();
    }

    public int getDataCount() {
        return dataList.size();
    }

    public Object getDataItem(int position) {
        return dataList.get(position);
    }

    /** Binds one row; subclasses that build rows in getView need not override it. */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public int getCount() {
        return getDataCount();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public void setStopListener(PullUpLoadListView.LoadStopListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void hideFooter() {
        notifyDataSetChanged();
    }

    @Override
    public void showLoadFailedFooter() {
        notifyDataSetChanged();
    }

    @Override
    public void showLoadingFooter() {
        notifyDataSetChanged();
    }

    /** The loaded count that a stop report gives when nothing is in the list yet. */
    @Override
    public int getLastPosition() {
        return 0;
    }

    @Override
    public void release() {
        cancelled = true;
        stopListener = null;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void resetState() {
        loading = false;
    }
}
