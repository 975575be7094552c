package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A LinearListView adapter whose rows are built with their position and a row type (0 for every
 * row here): the list is also reachable as {@code list}.
 */
public abstract class BaseListAdapter2<T> extends ListItemAdapter<T> {

    protected List<T> list;

    public BaseListAdapter2(Context context, List<T> list) {
        super(context, list);
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public abstract View getView(int position, int itemViewType);

    @Override
    public View getView(int whichItem) {
        return getView(whichItem, 0);
    }
}
