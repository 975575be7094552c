package com.mivaro.mobile.psc.cshop.widget.pullrefesh;

import android.content.Context;

import java.util.List;

/**
 * PullRefreshAdapter under the names that the older goods lists use: loadData for a page,
 * onLoadFinished for its answer, getItemCount for the rows.
 */
public abstract class BaseListAdapter<T> extends PullRefreshAdapter<T> {

    public BaseListAdapter(Context context, int firstPage) {
        super(context, firstPage);
    }

    public abstract void loadData(int page);

    @Override
    public void loadPage(int pageNum) {
        loadData(pageNum);
    }

    public void onLoadFinished(boolean success, List<T> list) {
        onGoodsLoaded(success, list);
    }

    public int getItemCount() {
        return super.getDataCount();
    }

    @Override
    public int getDataCount() {
        return getItemCount();
    }

    public int getDataSize() {
        return dataList.size();
    }
}
