package com.mivaro.mobile.lsy.order.custom.flowgroup;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a FlowGroup its tags: one item a tag, made from the layout that getItemLayoutId names
 * and bound by bindLabel.
 */
public abstract class FlowGroupAdapter<T> {
    private final List<T> data = new ArrayList<>();
    private FlowGroup flowGroup;

    public FlowGroupAdapter(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public abstract int getItemLayoutId(int position, int viewType);

    public abstract void bindLabel(int position, View convertView, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Takes the new items and shows them in the group that holds this adapter.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (flowGroup != null) {
            flowGroup.refresh();
        }
    }

    void attach(FlowGroup flowGroup) {
        this.flowGroup = flowGroup;
    }
}
