package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview;

import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tag views that a TagFlowLayout shows, one a data item.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
