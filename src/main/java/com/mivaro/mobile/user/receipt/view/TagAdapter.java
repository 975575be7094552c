package com.mivaro.mobile.user.receipt.view;

import android.view.View;

import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: a view per item, and the positions shown selected at first.
 */
public abstract class TagAdapter<T> {
    private final List<T> items;
    private final Set<Integer> preselected = new HashSet<>();

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int position : positions) {
            preselected.add(position);
        }
    }

    Set<Integer> getPreselected() {
        return preselected;
    }
}
