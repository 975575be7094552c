package com.mivaro.mobile.user.receipt.view;

import com.mivaro.mobile.lsy.base.customview.BaseTagAdapter;
import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the tag views that a TagFlowLayout shows, one a data item, and says which tags start
 * selected.
 */
public abstract class TagAdapter<T> extends BaseTagAdapter<T, FlowLayout> {
    private final Set<Integer> checkedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    /** The tags that start selected when the layout takes this adapter. */
    public void setSelectedList(int... positions) {
        checkedPositions.clear();
        for (int position : positions) {
            checkedPositions.add(position);
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }
}
