package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.flowlayout;

import com.mivaro.mobile.lsy.base.customview.BaseTagAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.FlowLayout;

import java.util.List;

/**
 * Builds the tag views that a TagFlowLayout shows, one a data item; notifyDataChanged has the
 * layout build them again.
 */
public abstract class TagAdapter<T> extends BaseTagAdapter<T, FlowLayout> {
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }
}
