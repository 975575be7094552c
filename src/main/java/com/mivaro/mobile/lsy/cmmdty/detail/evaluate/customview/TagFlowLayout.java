package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview;

import android.content.Context;
import android.util.AttributeSet;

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

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }
}
