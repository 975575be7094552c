package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.flowlayout;

import android.view.View;

import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tag views that a TagFlowLayout shows, one a data item; notifyDataChanged has the
 * layout build them again.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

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

    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }
}
