/*
 * Base for adapters that build LinearListView item views from a list; subclasses supply getView,
 * and a null list counts as zero items.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class ListItemAdapter<T> {

    protected Context context;

    protected List<T> items;

    private LinearListView.ItemTag changeListener;

    public ListItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        // A null list yields null, but a position outside the list's range still makes List.get
        // throw.
        return items != null ? items.get(position) : null;
    }

    public abstract View getView(int whichItem);

    public void setOnDataChangedListener(LinearListView.ItemTag listener) {
        this.changeListener = listener;
    }
}
