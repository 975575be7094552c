package com.mivaro.mobile.user.receipt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Tags in rows, one of them selected at a time: a tap selects the tapped tag (a selected view
 * shows its selected state) and the listener gets the selection.
 */
public class TagFlowLayout extends FlowLayout {

    /** Told the selected positions after each tap. */
    public interface OnTagSelectListener {
        void onTagSelectionChanged(Set<Integer> selectIdSet);
    }

    private final Set<Integer> selected = new HashSet<>();
    private OnTagSelectListener onTagSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreselected());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tag);
        }
    }

    private void select(int position) {
        selected.clear();
        selected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onTagSelectListener != null) {
            onTagSelectListener.onTagSelectionChanged(getSelectedList());
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
