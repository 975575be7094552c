package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.adapter;

import java.util.List;

/**
 * The rows of a WheelView: the first length items of a list.
 */
public class NewInstallExpandableAdapter<T> {
    private final List<T> items;
    private final int length;

    public NewInstallExpandableAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return items == null ? 0 : Math.min(length, items.size());
    }

    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
