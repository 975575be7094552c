/*
 * Declares a ListAdapter that PullUpLoadListView drives: it loads pages on request, reports them
 * to a LoadStateListener, and can be cancelled and released.
 */
package com.mivaro.mobile.lsy.base.customview.subpage;

import android.widget.ListAdapter;

public interface LoadMoreAdapter extends ListAdapter {

    void setLoadListener(PullUpLoadListView.LoadStateListener stateListener);

    void loadNextPage();

    void onLoadStart();

    void onLoadFailed();

    void onLoadEnd();

    int getLastPageIndex();

    boolean hasMore();

    void cancel();

    boolean isCancelled();

    void release();
}
