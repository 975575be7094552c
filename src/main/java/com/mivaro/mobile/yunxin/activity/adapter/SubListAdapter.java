package com.mivaro.mobile.yunxin.activity.adapter;

import android.widget.ListAdapter;

import com.mivaro.mobile.yunxin.view.orderview.PullUploadListViewOrder;

/**
 * An adapter that loads its rows page by page for PullUploadListViewOrder, with a loading row and
 * a retry row of its own, and tells the list when a page has come (or failed).
 */
public interface SubListAdapter extends ListAdapter {
    void setOnLoadCompletedListener(PullUploadListViewOrder.OnLoadCompletedListener onLoadCompletedListener);

    boolean isRetryLoadInvisible();

    void hideLoadRetryView();

    void showRetryView();

    void showLoadingView();

    int getFirstPageNum();

    int getLoadPageNum();

    boolean hasMore();

    void cancelLoad();

    boolean isCancelLoad();

    void loadPage();

    void notifyDataSetChanged();
}
