/*
 * ListAdapter contract that PullUpLoadListView drives: the view starts loads and switches the
 * adapter's footer, and the adapter reports each finished load through the stop listener.
 */
package com.mivaro.mobile.psc.cshop.widget.pullrefesh;

import android.widget.ListAdapter;

public interface PullUpLoadAdapter extends ListAdapter {

    void setStopListener(PullUpLoadListView.LoadStopListener stopListener);

    void hideFooter();

    void showLoadFailedFooter();

    void showLoadingFooter();

    int getLastPosition();

    void release();

    boolean isCancelled();

    boolean hasMore();

    void startLoad();

    void resetState();

}
