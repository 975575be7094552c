package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview;

import com.mivaro.mobile.lsy.base.customview.BaseTagAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;

import java.util.List;

/**
 * Builds the tag views that a TagFlowLayout shows, one a data item.
 */
public abstract class TagAdapter<T> extends BaseTagAdapter<T, FlowLayout> {

    public TagAdapter(List<T> datas) {
        super(datas);
    }
}
