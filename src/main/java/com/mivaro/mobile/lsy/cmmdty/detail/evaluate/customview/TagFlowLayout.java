/*
 * A FlowLayout whose children come from a TagAdapter: setAdapter keeps the adapter for getAdapter
 * and has BaseTagAdapter.fill lay the tags into this layout.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.lsy.base.customview.BaseTagAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;

/**
 * A flow layout whose children come from a TagAdapter: setting an adapter replaces the tags.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The raw TagAdapter is handed to the generic fill, so the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        BaseTagAdapter.fill(this, adapter, null, null);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }
}
